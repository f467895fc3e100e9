/*
 * Binds a ConstraintLayout root to six child views, including a native-ad container and a Lottie
 * animation view. bind looks up their IDs in a fixed order and stops at the first null lookup,
 * throwing a NullPointerException that names that ID. Otherwise it passes all six views to the
 * private constructor. The instance stores the references once and exposes the root through
 * getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdavio.customviews.ads.BannerNativeContainerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNotifyActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under inline_native_ads, not the layout_banner_native ID the other bindings use for
   * their banner container.
   */
  @NonNull
  public final BannerNativeContainerLayout nativeAdsContainer;

  /**
   * A LottieAnimationView from the Lottie library. A view under ivIcon of any other class fails
   * bind's cast with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView iconAnimation;

  /**
   * The ID ivToastNotifyActivated is cast to AppCompatTextView, so the layout must declare a text
   * view or a subclass under it.
   */
  @NonNull
  public final AppCompatTextView activatedText;

  /**
   * Found under tvBackToHome, the ID DeactivateBinding also binds to its own backToHomeText.
   */
  @NonNull
  public final AppCompatTextView backToHomeText;

  @NonNull
  public final AppCompatTextView detailMessageText;

  @NonNull
  public final AppCompatTextView titleMessageText;

  private FragmentNotifyActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerNativeContainerLayout nativeAdsContainer,
      @NonNull LottieAnimationView iconAnimation, @NonNull AppCompatTextView activatedText,
      @NonNull AppCompatTextView backToHomeText, @NonNull AppCompatTextView detailMessageText,
      @NonNull AppCompatTextView titleMessageText) {
    // Stored unchecked, because bind is the only caller and has already rejected every null
    // lookup.
    this.rootView = rootView;
    this.nativeAdsContainer = nativeAdsContainer;
    this.iconAnimation = iconAnimation;
    this.activatedText = activatedText;
    this.backToHomeText = backToHomeText;
    this.detailMessageText = detailMessageText;
    this.titleMessageText = titleMessageText;
  }

  /**
   * A covariant override that narrows ViewBinding's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifyActiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.inline_native_ads;
      BannerNativeContainerLayout nativeAdsContainer = (BannerNativeContainerLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsContainer == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // A null lookup casts without error, so only a present view of the wrong class fails here;
      // absence goes to the missing-view path.
      LottieAnimationView iconAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (iconAnimation == null) {
        break missingId;
      }

      id = R.id.ivToastNotifyActivated;
      AppCompatTextView activatedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (activatedText == null) {
        break missingId;
      }

      id = R.id.tvBackToHome;
      AppCompatTextView backToHomeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (backToHomeText == null) {
        break missingId;
      }

      id = R.id.tvDetailMessage;
      AppCompatTextView detailMessageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailMessageText == null) {
        break missingId;
      }

      id = R.id.tvTitleMessage;
      AppCompatTextView titleMessageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleMessageText == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a root of another class passes the
      // missing-view checks and then fails here with ClassCastException.
      return new FragmentNotifyActiveBinding((ConstraintLayout) rootView, nativeAdsContainer,
          iconAnimation, activatedText, backToHomeText, detailMessageText, titleMessageText);
    }
    // For example, if only tvDetailMessage is absent, the first four lookups pass, id holds
    // R.id.tvDetailMessage, and the message ends with "id/tvDetailMessage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
