/*
 * Binds the inline ad item from item_inline_ads_home. Its FrameLayout root must contain a
 * layout_banner_native child; inflate builds that root and bind checks for the child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.ixdavio.customviews.ads.BannerNativeContainerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for item_inline_ads_home.xml
 */
public final class InlineAdsItemBinding implements ViewBinding {
    
    private final FrameLayout rootView;
    
    public final BannerNativeContainerLayout layoutBannerNative;
    
    private InlineAdsItemBinding(FrameLayout rootView,
            BannerNativeContainerLayout layoutBannerNative) {
        this.rootView = rootView;
        this.layoutBannerNative = layoutBannerNative;
    }
    
    public static InlineAdsItemBinding bind(View rootView) {
        // With one required view, the check is a single lookup. A null result throws
        // NullPointerException naming layout_banner_native.
        BannerNativeContainerLayout layoutBannerNative = (BannerNativeContainerLayout) ViewBindings.findChildViewById(rootView, R.id.layout_banner_native);
        if (layoutBannerNative == null) {
            String missingId = rootView.getResources().getResourceName(R.id.layout_banner_native);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new InlineAdsItemBinding((FrameLayout) rootView, layoutBannerNative);
    }
    
    public static InlineAdsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Passing parent with attachToRoot false lets parent supply layout params. The view joins
        // parent only when attachToRoot is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.item_inline_ads_home, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
