/*
 * Binds a simple message dialog rooted in a NestedScrollView, exposing an OK text button plus
 * MaterialTextView title and detail texts. bind tries the three ids in the order button, detail,
 * title; the first one with no matching child stops the search, and its resource name goes into
 * the thrown NullPointerException. Otherwise a new instance wraps the root and the three views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.google.android.material.textview.MaterialTextView;

public final class MessageDialogBinding implements ViewBinding {

  @NonNull private final NestedScrollView rootView;

  @NonNull public final AppCompatTextView btnOk;

  @NonNull public final MaterialTextView tvDetailMessage;

  @NonNull public final MaterialTextView tvTitleMessage;

  private MessageDialogBinding(
      @NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView btnOk,
      @NonNull MaterialTextView tvDetailMessage,
      @NonNull MaterialTextView tvTitleMessage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvDetailMessage = tvDetailMessage;
    this.tvTitleMessage = tvTitleMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvDetailMessage;
      MaterialTextView tvDetailMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMessage == null) {
        break missingId;
      }

      id = R.id.tvTitleMessage;
      MaterialTextView tvTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessage == null) {
        break missingId;
      }

      return new MessageDialogBinding(
          (NestedScrollView) rootView, btnOk, tvDetailMessage, tvTitleMessage);
    }
    // Runs only after a break, so id is the one that failed; for a layout lacking the detail text,
    // the message names R.id.tvDetailMessage even if the title is also absent, because the title
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
