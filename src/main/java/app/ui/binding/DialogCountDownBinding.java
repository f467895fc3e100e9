/*
 * Holds typed references to the views of a countdown dialog whose root is a NestedScrollView, so
 * callers use fields instead of repeated lookups. The static bind method looks up the close icon,
 * countdown text and title by id, and builds an instance only when all three are found; otherwise
 * it throws a NullPointerException naming the resource of the first id that was not found.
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

public final class DialogCountDownBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot, which returns the same view that was passed to
   * bind, cast to NestedScrollView.
   */
  @NonNull private final NestedScrollView rootView;

  @NonNull public final AppCompatImageView ivCloseDialog;

  @NonNull public final AppCompatTextView tvCountDown;

  @NonNull public final AppCompatTextView tvTitle;

  private DialogCountDownBinding(
      @NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivCloseDialog,
      @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.tvCountDown = tvCountDown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountDownBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id that failed, so
    // the code after the block can report it; the successful path returns from inside the block
    // and never reaches the throw.
    missingId:
    {
      id = R.id.ivCloseDialog;
      AppCompatImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCountDownBinding(
          (NestedScrollView) rootView, ivCloseDialog, tvCountDown, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
