/*
 * Binds the views of a ringtone setup success dialog rooted in a NestedScrollView: an OK text
 * button, an undo button built from a LinearLayoutCompat, a LottieAnimationView icon and a title
 * text. bind checks the four children in order and builds the instance only when each one is
 * found; otherwise it throws with the resource name of the missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogRingtoneSetupSuccessBinding implements ViewBinding {

  @NonNull private final NestedScrollView rootView;

  @NonNull public final AppCompatTextView btnOk;

  @NonNull public final LinearLayoutCompat btnUndo;

  @NonNull public final LottieAnimationView ivIcon;

  /**
   * Looked up with the title id from com.google.android.material's R class, unlike the other three
   * views in this class, so the layout must give this view that id.
   */
  @NonNull public final AppCompatTextView titleView;

  private DialogRingtoneSetupSuccessBinding(
      @NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView btnOk,
      @NonNull LinearLayoutCompat btnUndo,
      @NonNull LottieAnimationView ivIcon,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnUndo = btnUndo;
    this.ivIcon = ivIcon;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRingtoneSetupSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      LinearLayoutCompat btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      LottieAnimationView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The three earlier lookups must succeed before this one runs; the first failure stops the
      // chain, so only one missing id is ever reported.
      id = com.google.android.material.R.id.title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new DialogRingtoneSetupSuccessBinding(
          (NestedScrollView) rootView, btnOk, btnUndo, ivIcon, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
