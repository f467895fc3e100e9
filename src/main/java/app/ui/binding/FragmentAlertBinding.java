/*
 * Binds the alert screen's views under a ConstraintLayout root: a turn-off text button, a
 * LottieAnimationView icon, a title message text and a BannerNativeContainerLayout for inline ads.
 * bind finds each child by id in declaration order and either returns an instance with every field
 * set or throws a NullPointerException naming the first id it did not find. All fields are final
 * and are set once in the private constructor, so an instance can only be obtained through bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdavio.customviews.ads.BannerNativeContainerLayout;

public final class FragmentAlertBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatTextView btnTurnOff;

  /**
   * Bound through the id inline_native_ads, whose spelling differs from this field's name, so the
   * layout must keep that exact id.
   */
  @NonNull public final BannerNativeContainerLayout inlineNativeAds;

  @NonNull public final LottieAnimationView ivIcon;

  @NonNull public final AppCompatTextView tvTitleMessage;

  private FragmentAlertBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnTurnOff,
      @NonNull BannerNativeContainerLayout inlineNativeAds,
      @NonNull LottieAnimationView ivIcon,
      @NonNull AppCompatTextView tvTitleMessage) {
    this.rootView = rootView;
    this.btnTurnOff = btnTurnOff;
    this.inlineNativeAds = inlineNativeAds;
    this.ivIcon = ivIcon;
    this.tvTitleMessage = tvTitleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.btnTurnOff;
      AppCompatTextView btnTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOff == null) {
        break missingId;
      }

      id = R.id.inline_native_ads;
      BannerNativeContainerLayout inlineNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (inlineNativeAds == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      LottieAnimationView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitleMessage;
      AppCompatTextView tvTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessage == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all four children were found.
      return new FragmentAlertBinding(
          (ConstraintLayout) rootView, btnTurnOff, inlineNativeAds, ivIcon, tvTitleMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
