/*
 * Binds the views of the change-language screen. bind looks up eight required children of a given
 * root by id and fails with the name of the first one missing, while inflate builds that root from
 * activity_change_language and then calls bind. The root must be a ConstraintLayout, since bind
 * casts it. The fields are public and final, so callers reach the views directly after binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.google.android.material.textview.MaterialTextView;
import com.ixdavio.customviews.ads.BannerNativeContainerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for activity_change_language.xml
 */
public final class ChangeLanguageActivityBinding implements ViewBinding {
    
    private final ConstraintLayout rootView;
    
    public final AppCompatImageView btnBack;
    
    public final FrameLayout btnSelect;
    
    public final AppCompatImageView ivSelect;
    
    public final BannerNativeContainerLayout layoutBannerNative;
    
    public final LinearLayoutCompat layoutToolbarParent;
    
    public final RecyclerView rvLanguage;
    
    public final AppCompatTextView tvSelect;
    
    public final MaterialTextView tvTitle;
    
    private ChangeLanguageActivityBinding(ConstraintLayout rootView, AppCompatImageView btnBack,
            FrameLayout btnSelect, AppCompatImageView ivSelect,
            BannerNativeContainerLayout layoutBannerNative, LinearLayoutCompat layoutToolbarParent,
            RecyclerView rvLanguage, AppCompatTextView tvSelect, MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSelect = btnSelect;
        this.ivSelect = ivSelect;
        this.layoutBannerNative = layoutBannerNative;
        this.layoutToolbarParent = layoutToolbarParent;
        this.rvLanguage = rvLanguage;
        this.tvSelect = tvSelect;
        this.tvTitle = tvTitle;
    }
    
    public static ChangeLanguageActivityBinding bind(View rootView) {
        // id always holds the last id tried. When a lookup returns null, control falls out of the
        // nested ifs, and id still names the view that was missing.
        int id;
        missingId: {
            // Lookups run in a fixed order, so when several views are missing only the first in
            // that order is reported. For example, if ivSelect and tvTitle are both absent, the
            // message names ivSelect.
            id = R.id.btnBack;
            AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.btnSelect;
                FrameLayout btnSelect = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (btnSelect != null) {
                    id = R.id.ivSelect;
                    AppCompatImageView ivSelect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivSelect != null) {
                        id = R.id.layout_banner_native;
                        BannerNativeContainerLayout layoutBannerNative = (BannerNativeContainerLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutBannerNative != null) {
                            id = R.id.layout_toolbar_parent;
                            LinearLayoutCompat layoutToolbarParent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                            if (layoutToolbarParent != null) {
                                id = R.id.rvLanguage;
                                RecyclerView rvLanguage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (rvLanguage != null) {
                                    id = R.id.tvSelect;
                                    AppCompatTextView tvSelect = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvSelect != null) {
                                        id = R.id.tvTitle;
                                        MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvTitle != null) {
                                            // Reached only when all eight lookups succeed. A root
                                            // that is not a ConstraintLayout throws
                                            // ClassCastException here.
                                            return new ChangeLanguageActivityBinding((ConstraintLayout) rootView,
                                                    btnBack, btnSelect, ivSelect, layoutBannerNative,
                                                    layoutToolbarParent, rvLanguage, tvSelect, tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full package:type/entry name, which goes
        // into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    public static ChangeLanguageActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToRoot) {
        // Inflating with attachToRoot false still lets parent supply layout params for the new
        // root, and bind always receives the layout's own root. The view is added by hand only
        // when requested.
        View root = inflater.inflate(R.layout.activity_change_language, parent, false);
        if (attachToRoot) {
            // parent must be non-null when attachToRoot is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static ChangeLanguageActivityBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }
    
    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that was passed to bind, the top of this layout.
        return rootView;
    }
}
