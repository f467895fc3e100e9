/*
 * Binds a dialog layout to its one required child. bind looks that child up below the given root
 * and returns a binding holding both, or throws with the missing id's name. getRoot hands back
 * that same root view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antitheftalarm.donttouchmyphone.talbevik.R;

/**
 * Binds the accept dialog: a NestedScrollView root with one required child, btnAccept.
 */
public final class DialogRingtonePermissionBinding implements ViewBinding {

  @NonNull private final NestedScrollView rootView;

  @NonNull public final AppCompatTextView btnAccept;

  private DialogRingtonePermissionBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView btnAccept) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRingtonePermissionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to the throw below while id still names
    // the view that was not found.
    missingId: {
      id = R.id.btnAccept;
      AppCompatTextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      // The cast needs the root to be a NestedScrollView. Any other root throws ClassCastException
      // here, after btnAccept has already been found.
      return new DialogRingtonePermissionBinding((NestedScrollView) rootView, btnAccept);
    }
    // Reached only when btnAccept is missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
