/*
 * Binds the permission guide dialog, whose root is a ConstraintLayout holding an icon, an action
 * button, a title, an overlay-status switch and two RelativeLayouts. Unlike the classes that only
 * offer bind, it can also inflate its layout: both inflate overloads end in bind, which resolves
 * each child by id and throws a NullPointerException naming the first id it did not find.
 * rootContainer and rootView are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antitheftalarm.donttouchmyphone.talbevik.R;

/** DialogPermissionGuide. */
public final class PermissionGuideDialogBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  /**
   * Found through R.id.appCompatImageView, so the layout id and this field's name differ.
   */
  @NonNull public final AppCompatImageView ivIcon;

  @NonNull public final AppCompatButton btnAction;

  /**
   * Looked up with the content id from com.google.android.material's R class rather than an id
   * declared alongside the others here, then typed as RelativeLayout.
   */
  @NonNull public final RelativeLayout contentLayout;

  @NonNull public final ConstraintLayout rootContainer;

  @NonNull public final RelativeLayout relativeLayout;

  @NonNull public final SwitchCompat switchStatusOverlay;

  @NonNull public final AppCompatTextView tvTitle;

  private PermissionGuideDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatButton btnAction,
      @NonNull RelativeLayout contentLayout,
      @NonNull ConstraintLayout rootContainer,
      @NonNull RelativeLayout relativeLayout,
      @NonNull SwitchCompat switchStatusOverlay,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.btnAction = btnAction;
    this.contentLayout = contentLayout;
    this.rootContainer = rootContainer;
    this.relativeLayout = relativeLayout;
    this.switchStatusOverlay = switchStatusOverlay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionGuideDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching so that inflate returns the layout's own root rather than
    // the parent; the root is then added separately when attachToParent is set, and bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.dialog_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.btn;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = com.google.android.material.R.id.content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // There is no lookup here: the root itself becomes rootContainer, so this cast throws
      // ClassCastException for a root that is not a ConstraintLayout, once the first three views
      // have been found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.switch_status_overlay;
      SwitchCompat switchStatusOverlay = ViewBindings.findChildViewById(rootView, id);
      if (switchStatusOverlay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PermissionGuideDialogBinding((ConstraintLayout) rootView, ivIcon, btnAction,
          contentLayout, rootContainer, relativeLayout, switchStatusOverlay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
