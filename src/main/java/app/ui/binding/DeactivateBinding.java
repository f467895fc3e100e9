/*
 * Binds a RelativeLayout root to the four child views its layout must contain. bind looks up each
 * required ID in a fixed order and stops at the first one that returns null, then throws with that
 * ID's resource name. When every lookup succeeds, it passes the views to the private constructor.
 * The instance stores these references once and never looks views up again, so each field stays
 * tied to the view found at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.ixdavio.customviews.ads.BannerNativeContainerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeactivateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final BannerNativeContainerLayout bannerNativeContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView backToHomeText;

  private DeactivateBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView detailText,
      @NonNull BannerNativeContainerLayout bannerNativeContainer,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView backToHomeText) {
    // The constructor stores its arguments without checks, because bind is its only caller and has
    // already rejected every null lookup.
    this.rootView = rootView;
    this.detailText = detailText;
    this.bannerNativeContainer = bannerNativeContainer;
    this.titleText = titleText;
    this.backToHomeText = backToHomeText;
  }

  /**
   * A covariant override: it narrows ViewBinding's View return type to RelativeLayout, so callers
   * get the layout type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeactivateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.detailDeactivate;
      // Casting null succeeds in Java, so a missing view reaches the null check below, while a
      // view of another class fails here with ClassCastException.
      AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // This ID is shared with FragmentHomeBinding and SoundMoreBinding.
      id = R.id.layout_banner_native;
      BannerNativeContainerLayout bannerNativeContainer = (BannerNativeContainerLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerNativeContainer == null) {
        break missingId;
      }

      id = R.id.titleDeactivate;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This ID is shared with FragmentNotifyActiveBinding.
      id = R.id.tvBackToHome;
      AppCompatTextView backToHomeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (backToHomeText == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another class passes
      // the missing-view checks and then fails here with ClassCastException.
      return new DeactivateBinding((RelativeLayout) rootView, detailText, bannerNativeContainer,
          titleText, backToHomeText);
    }
    // getResourceName turns the int ID into its full "package:id/entry" name. For example, if only
    // titleDeactivate is absent, the first two lookups pass, id holds R.id.titleDeactivate, and
    // the message ends with "id/titleDeactivate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
