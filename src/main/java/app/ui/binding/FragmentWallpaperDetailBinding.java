/*
 * Holds typed references to the root and eight child views of the wallpaper detail layout, built
 * only through bind. bind looks each ID up beneath the given root with
 * ViewBindings.findChildViewById, nesting every lookup inside the success of the one before it. It
 * then either builds the binding from all eight views or throws NullPointerException naming the
 * first missing ID. getRoot hands back the root given to bind, and no field is reassigned after
 * construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.ixdavio.customviews.ads.BannerNativeContainerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for the wallpaper detail layout.
 */
public final class FragmentWallpaperDetailBinding implements ViewBinding {
    
    /**
     * The same view passed to bind, cast to ConstraintLayout once when the binding is built.
     */
    private final ConstraintLayout rootView;
    
    public final AppCompatImageView btnBackWallpaperDetail;
    
    public final AppCompatImageView ivApply;
    
    public final AppCompatImageView ivImage;
    
    public final FrameLayout layoutApply;
    
    public final BannerNativeContainerLayout layoutBannerNative;
    
    public final RelativeLayout toolbarWallpaperDetail;
    
    public final AppCompatTextView tvApply;
    
    /**
     * The field name mirrors its resource ID, so renaming tvTitleSoundDetail in the layout also
     * means updating the R.id reference in bind.
     */
    public final AppCompatTextView tvTitleSoundDetail;
    
    /**
     * Private, so an instance exists only after bind has found all eight children. The constructor
     * itself checks nothing.
     */
    private FragmentWallpaperDetailBinding(ConstraintLayout rootView,
            AppCompatImageView btnBackWallpaperDetail, AppCompatImageView ivApply,
            AppCompatImageView ivImage, FrameLayout layoutApply,
            BannerNativeContainerLayout layoutBannerNative, RelativeLayout toolbarWallpaperDetail,
            AppCompatTextView tvApply, AppCompatTextView tvTitleSoundDetail) {
        this.rootView = rootView;
        this.btnBackWallpaperDetail = btnBackWallpaperDetail;
        this.ivApply = ivApply;
        this.ivImage = ivImage;
        this.layoutApply = layoutApply;
        this.layoutBannerNative = layoutBannerNative;
        this.toolbarWallpaperDetail = toolbarWallpaperDetail;
        this.tvApply = tvApply;
        this.tvTitleSoundDetail = tvTitleSoundDetail;
    }
    
    /**
     * Looks up the eight views in a fixed order and stops at the first missing one. rootView must
     * be a ConstraintLayout, or the cast at construction throws ClassCastException.
     */
    public static FragmentWallpaperDetailBinding bind(View rootView) {
        // Holds the id being looked up, so after a failed lookup it names the missing view.
        int id;
        // Any null lookup falls through to the end of this block. The method returns only when
        // every view is found.
        missingId: {
            id = R.id.btnBackWallpaperDetail;
            // Each cast runs before its null check, so a view of another class under this ID
            // throws ClassCastException instead of the missing-view error.
            AppCompatImageView btnBackWallpaperDetail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBackWallpaperDetail != null) {
                id = R.id.ivApply;
                AppCompatImageView ivApply = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivApply != null) {
                    id = R.id.ivImage;
                    AppCompatImageView ivImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivImage != null) {
                        id = R.id.layoutApply;
                        FrameLayout layoutApply = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutApply != null) {
                            // layout_banner_native is also bound by FragmentWallpaperBinding and
                            // FragmentHomeBinding. Each binding searches only beneath its own
                            // root, so the shared ID does not clash.
                            id = R.id.layout_banner_native;
                            BannerNativeContainerLayout layoutBannerNative = (BannerNativeContainerLayout) ViewBindings.findChildViewById(rootView, id);
                            if (layoutBannerNative != null) {
                                id = R.id.toolbarWallpaperDetail;
                                RelativeLayout toolbarWallpaperDetail = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (toolbarWallpaperDetail != null) {
                                    id = R.id.tvApply;
                                    AppCompatTextView tvApply = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvApply != null) {
                                        id = R.id.tvTitleSoundDetail;
                                        AppCompatTextView tvTitleSoundDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvTitleSoundDetail != null) {
                                            // The root is cast only after every child lookup, so a
                                            // missing child is reported before a wrong root type.
                                            // For example, if tvApply is missing, id still equals
                                            // R.id.tvApply when the block ends, and the message
                                            // names it whatever class the root has.
                                            return new FragmentWallpaperDetailBinding((ConstraintLayout) rootView,
                                                    btnBackWallpaperDetail, ivApply, ivImage, layoutApply,
                                                    layoutBannerNative, toolbarWallpaperDetail, tvApply,
                                                    tvTitleSoundDetail);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a view is missing. The exception carries that view's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object that was passed to bind, typed as ConstraintLayout.
        return rootView;
    }
}
