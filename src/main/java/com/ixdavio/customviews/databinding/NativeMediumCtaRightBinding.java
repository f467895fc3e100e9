/*
 * Gives typed access to the nine views of a native ad template inflated straight into a parent
 * view. inflate adds the layout's children to the parent and then bind finds each view by id under
 * it, so getRoot returns that parent. bind fails on the first required id it cannot find.
 */
package com.ixdavio.customviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixdavio.customviews.R;

/** Binds layout/native_medium_cta_right, a merge layout inflated into its template view. */
public final class NativeMediumCtaRightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView body;

  @NonNull
  public final FrameLayout ctaBackground;

  @NonNull
  public final TextView callToAction;

  private NativeMediumCtaRightBinding(@NonNull View rootView, @NonNull FrameLayout rootLayout,
      @NonNull NativeAdView nativeAdView, @NonNull LinearLayout contentLayout,
      @NonNull MediaView mediaView, @NonNull ImageView icon, @NonNull TextView headline,
      @NonNull TextView body, @NonNull FrameLayout ctaBackground,
      @NonNull TextView callToAction) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.nativeAdView = nativeAdView;
    this.contentLayout = contentLayout;
    this.mediaView = mediaView;
    this.icon = icon;
    this.headline = headline;
    this.body = body;
    this.ctaBackground = ctaBackground;
    this.callToAction = callToAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the parent given to inflate, or whatever view was given to bind.
    return rootView;
  }

  @NonNull
  public static NativeMediumCtaRightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are attached to parent, so bind searches parent; the inflated views form no single
    // root of their own.
    inflater.inflate(R.layout.native_medium_cta_right, parent);
    return bind(parent);
  }

  @NonNull
  public static NativeMediumCtaRightBinding bind(@NonNull View rootView) {
    // Arguments are looked up left to right in constructor order, so the first missing id throws
    // and the later ones are never searched.
    return new NativeMediumCtaRightBinding(rootView,
        find(rootView, R.id.root_layout, "root_layout"),
        find(rootView, R.id.native_ad_view, "native_ad_view"),
        find(rootView, R.id.content_layout, "content_layout"),
        find(rootView, R.id.media_view, "media_view"),
        find(rootView, R.id.icon, "icon"),
        find(rootView, R.id.headline, "headline"),
        find(rootView, R.id.body, "body"),
        find(rootView, R.id.cta_background, "cta_background"),
        find(rootView, R.id.call_to_action, "call_to_action"));
  }

  /**
   * T is taken from the constructor parameter each result goes to, so a view of another type under
   * the same id fails with a ClassCastException when bind passes it on.
   */
  private static <T extends View> T find(View rootView, int id, String name) {
    T view = rootView.findViewById(id);
    if (view == null) {
      // The id's name is passed in because the message cannot be built from the int id alone.
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
