/*
 * Binds a dialog that shows several message paragraphs, rooted in a NestedScrollView: a title,
 * three detail texts, a note, two dot images and an OK button. bind walks the eight ids in field
 * order, each lookup guarded by a break out of the labeled block, and returns an instance only
 * when every view exists. Because all fields are final and non-null, code holding an instance can
 * use any view without null checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.google.android.material.textview.MaterialTextView;

public final class MultiMessageDialogBinding implements ViewBinding {

  @NonNull private final NestedScrollView rootView;

  @NonNull public final AppCompatTextView btnOk;

  /**
   * bind treats dot1 and dot2 as required, just like the text views, so a layout variant without
   * them cannot be bound by this class.
   */
  @NonNull public final AppCompatImageView dot1;

  @NonNull public final AppCompatImageView dot2;

  @NonNull public final MaterialTextView tvDetailMessage;

  @NonNull public final MaterialTextView tvDetailMessage2;

  @NonNull public final MaterialTextView tvDetailMessage3;

  @NonNull public final MaterialTextView tvDetailNote;

  @NonNull public final MaterialTextView tvTitleMessage;

  private MultiMessageDialogBinding(
      @NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView btnOk,
      @NonNull AppCompatImageView dot1,
      @NonNull AppCompatImageView dot2,
      @NonNull MaterialTextView tvDetailMessage,
      @NonNull MaterialTextView tvDetailMessage2,
      @NonNull MaterialTextView tvDetailMessage3,
      @NonNull MaterialTextView tvDetailNote,
      @NonNull MaterialTextView tvTitleMessage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.tvDetailMessage = tvDetailMessage;
    this.tvDetailMessage2 = tvDetailMessage2;
    this.tvDetailMessage3 = tvDetailMessage3;
    this.tvDetailNote = tvDetailNote;
    this.tvTitleMessage = tvTitleMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiMessageDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be
    // turned into a resource name for the error.
    int id;
    missingId:
    {
      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dot1;
      AppCompatImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      AppCompatImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.tvDetailMessage;
      MaterialTextView tvDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMessage == null) {
        break missingId;
      }

      id = R.id.tvDetailMessage2;
      MaterialTextView tvDetailMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMessage2 == null) {
        break missingId;
      }

      id = R.id.tvDetailMessage3;
      MaterialTextView tvDetailMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMessage3 == null) {
        break missingId;
      }

      id = R.id.tvDetailNote;
      MaterialTextView tvDetailNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailNote == null) {
        break missingId;
      }

      id = R.id.tvTitleMessage;
      MaterialTextView tvTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessage == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; several parameters share
      // the MaterialTextView type, so swapping two detail texts would still compile but would bind
      // the wrong views.
      return new MultiMessageDialogBinding(
          (NestedScrollView) rootView,
          btnOk,
          dot1,
          dot2,
          tvDetailMessage,
          tvDetailMessage2,
          tvDetailMessage3,
          tvDetailNote,
          tvTitleMessage);
    }
    // With eight checks, the message reports only the first missing view; for example, if dot2 and
    // tvDetailNote are both absent, the error names dot2 because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
