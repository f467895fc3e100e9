/*
 * Wraps the uninstall screen layout, rooted in a ConstraintLayout, with typed fields for its back
 * image, two choice controls, a banner container and a note title. The inflate overloads build
 * R.layout.activity_uninstall, optionally add it to a parent and hand the root to bind. bind
 * checks each child id in order, and the first one missing ends the process with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.google.android.material.button.MaterialButton;
import com.ixdavio.customviews.ads.BannerNativeContainerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UninstallBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * A MaterialButton, while btnStillUninstall is an AppCompatTextView. The view with each id must
   * be of its declared class or a subclass, or the lookup cast fails.
   */
  @NonNull
  public final MaterialButton btnDontUninstall;

  /**
   * Typed as a text view despite its name, so changing it to a button in the layout means changing
   * this type as well.
   */
  @NonNull
  public final AppCompatTextView btnStillUninstall;

  /**
   * Bound from R.id.layoutBannerNative, which is a different id from the one used by
   * SoundDetailBinding's field of the same name.
   */
  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final AppCompatTextView tvTitleNote;

  private UninstallBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull MaterialButton btnDontUninstall, @NonNull AppCompatTextView btnStillUninstall,
      @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull AppCompatTextView tvTitleNote) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDontUninstall = btnDontUninstall;
    this.btnStillUninstall = btnStillUninstall;
    this.layoutBannerNative = layoutBannerNative;
    this.tvTitleNote = tvTitleNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UninstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot is false so that attaching happens in
    // the explicit step below.
    View root = inflater.inflate(R.layout.activity_uninstall, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The add happens before bind, so the view stays attached if bind later throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UninstallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the constructor order. A missing id breaks out with id left on that view,
      // and the remaining lookups are skipped.
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDontUninstall;
      MaterialButton btnDontUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnDontUninstall == null) {
        break missingId;
      }

      id = R.id.btnStillUninstall;
      AppCompatTextView btnStillUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnStillUninstall == null) {
        break missingId;
      }

      id = R.id.layoutBannerNative;
      BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.tvTitleNote;
      AppCompatTextView tvTitleNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNote == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new UninstallBinding((ConstraintLayout) rootView, btnBack, btnDontUninstall,
          btnStillUninstall, layoutBannerNative, tvTitleNote);
    }
    // For example, if R.id.btnStillUninstall is absent, getResourceName turns that id into its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
