/*
 * Binds the views of a wallpaper list layout that the caller has already inflated. bind finds six
 * required children of the given root by id; at the first one missing it stops and throws with
 * that view's resource name. The root must be a ConstraintLayout, since bind casts it before
 * building the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.ixdavio.customviews.ads.BannerNativeContainerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for the wallpaper list layout.
 */
public final class FragmentWallpaperBinding implements ViewBinding {
    
    private final ConstraintLayout rootView;
    
    public final AppCompatImageView btnBackWallpaper;
    
    public final BannerNativeContainerLayout layoutBannerNative;
    
    public final RecyclerView rvListWallpaper;
    
    public final RelativeLayout toolbarWallpaper;
    
    public final AppCompatTextView tvTitleWallpaper;
    
    public final AppCompatTextView tvToastApply;
    
    private FragmentWallpaperBinding(ConstraintLayout rootView,
            AppCompatImageView btnBackWallpaper, BannerNativeContainerLayout layoutBannerNative,
            RecyclerView rvListWallpaper, RelativeLayout toolbarWallpaper,
            AppCompatTextView tvTitleWallpaper, AppCompatTextView tvToastApply) {
        this.rootView = rootView;
        this.btnBackWallpaper = btnBackWallpaper;
        this.layoutBannerNative = layoutBannerNative;
        this.rvListWallpaper = rvListWallpaper;
        this.toolbarWallpaper = toolbarWallpaper;
        this.tvTitleWallpaper = tvTitleWallpaper;
        this.tvToastApply = tvToastApply;
    }
    
    public static FragmentWallpaperBinding bind(View rootView) {
        // id is reassigned before each lookup. On failure it still holds the id that returned
        // null, so the message below can name that view.
        int id;
        missingId: {
            // The order of lookups decides which view is reported when several are missing. If
            // both rvListWallpaper and tvToastApply are absent, only rvListWallpaper is named.
            id = R.id.btnBackWallpaper;
            AppCompatImageView btnBackWallpaper = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBackWallpaper != null) {
                // The lookup is scoped to rootView, so the layout_banner_native found is the one
                // inside this layout.
                id = R.id.layout_banner_native;
                BannerNativeContainerLayout layoutBannerNative = (BannerNativeContainerLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutBannerNative != null) {
                    id = R.id.rvListWallpaper;
                    RecyclerView rvListWallpaper = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (rvListWallpaper != null) {
                        id = R.id.toolbarWallpaper;
                        RelativeLayout toolbarWallpaper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (toolbarWallpaper != null) {
                            id = R.id.tvTitleWallpaper;
                            AppCompatTextView tvTitleWallpaper = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTitleWallpaper != null) {
                                id = R.id.tvToastApply;
                                AppCompatTextView tvToastApply = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvToastApply != null) {
                                    // Reached only after all six lookups return views, so every
                                    // field is non-null once bind returns.
                                    return new FragmentWallpaperBinding((ConstraintLayout) rootView, btnBackWallpaper,
                                            layoutBannerNative, rvListWallpaper, toolbarWallpaper, tvTitleWallpaper,
                                            tvToastApply);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The failing id becomes its resource name, which is appended to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @Override
    public ConstraintLayout getRoot() {
        // The same ConstraintLayout that was passed to bind.
        return rootView;
    }
}
