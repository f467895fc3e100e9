/*
 * Gives typed access to the loading animation of a layout inflated straight into a caller's
 * container. inflate adds the layout's views to the parent, then bind looks the animation up under
 * that parent, so the binding's root is the parent itself rather than a new view.
 */
package com.ixdavio.customviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdavio.customviews.R;

/** Binds layout/banner_native_container, a merge layout inflated into its container. */
public final class BannerNativeContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private BannerNativeContainerBinding(@NonNull View rootView,
      @NonNull LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerNativeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null parent, the layout's views are attached to it, so the parent, not a new
    // view, is what bind must search.
    inflater.inflate(R.layout.banner_native_container, parent);
    return bind(parent);
  }

  @NonNull
  public static BannerNativeContainerBinding bind(@NonNull View rootView) {
    LottieAnimationView loadingAnimation = rootView.findViewById(R.id.loading_animation);
    // A layout without loading_animation fails here, when bound, instead of leaving the field
    // null.
    if (loadingAnimation == null) {
      throw new NullPointerException("Missing required view with ID: loading_animation");
    }
    return new BannerNativeContainerBinding(rootView, loadingAnimation);
  }
}
