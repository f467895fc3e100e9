/*
 * Binds the introduction screen's views. bind looks up seven required children of a
 * ConstraintLayout root, from the next and skip buttons to the page indicator and the ViewPager2,
 * and throws naming the first one missing. inflate first builds the root from
 * activity_introduction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.ixdavio.customviews.ads.BannerNativeContainerLayout;

import talbevik.antitheftalarm.donttouchmyphone.customviews.shiftindicator.DotsIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for activity_introduction.xml
 */
public final class IntroductionActivityBinding implements ViewBinding {
    
    private final ConstraintLayout rootView;
    
    public final AppCompatTextView btnNext;
    
    public final AppCompatTextView btnSkip;
    
    /**
     * Filled from the id named btnback, in lowercase.
     */
    public final AppCompatImageView btnBack;
    
    public final DotsIndicator dotsIndicator;
    
    public final BannerNativeContainerLayout layoutBannerNative;
    
    public final RelativeLayout layoutIndicator;
    
    public final ViewPager2 viewPager;
    
    private IntroductionActivityBinding(ConstraintLayout rootView, AppCompatTextView btnNext,
            AppCompatTextView btnSkip, AppCompatImageView btnBack, DotsIndicator dotsIndicator,
            BannerNativeContainerLayout layoutBannerNative, RelativeLayout layoutIndicator,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.btnBack = btnBack;
        this.dotsIndicator = dotsIndicator;
        this.layoutBannerNative = layoutBannerNative;
        this.layoutIndicator = layoutIndicator;
        this.viewPager = viewPager;
    }
    
    public static IntroductionActivityBinding bind(View rootView) {
        // Each lookup first stores its id here. When any lookup returns null, control falls past
        // the nesting with id still naming that view.
        int id;
        missingId: {
            // Lookups follow a fixed order. If dots_indicator and viewPager are both missing, the
            // exception reports dots_indicator because it is checked first.
            id = R.id.btnNext;
            AppCompatTextView btnNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnNext != null) {
                id = R.id.btnSkip;
                AppCompatTextView btnSkip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (btnSkip != null) {
                    id = R.id.btnback;
                    AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (btnBack != null) {
                        id = R.id.dots_indicator;
                        DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
                        if (dotsIndicator != null) {
                            id = R.id.layout_banner_native;
                            BannerNativeContainerLayout layoutBannerNative = (BannerNativeContainerLayout) ViewBindings.findChildViewById(rootView, id);
                            if (layoutBannerNative != null) {
                                id = R.id.layout_indicator;
                                RelativeLayout layoutIndicator = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (layoutIndicator != null) {
                                    id = R.id.viewPager;
                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                    if (viewPager != null) {
                                        // Reached only when all seven views exist. The root cast
                                        // throws ClassCastException for any other root type.
                                        return new IntroductionActivityBinding((ConstraintLayout) rootView, btnNext,
                                                btnSkip, btnBack, dotsIndicator, layoutBannerNative,
                                                layoutIndicator, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the failing id is appended to the message of a thrown
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    public static IntroductionActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot) {
        // Inflates without attaching, so the root gets parent-derived layout params while bind
        // still receives the layout's own root. The root is added to parent afterwards only when
        // attachToRoot is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_introduction, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static IntroductionActivityBinding inflate(LayoutInflater inflater) {
        // Inflates a detached root with no parent, so no parent-supplied layout params apply.
        return inflate(inflater, null, false);
    }
    
    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout given to bind.
        return rootView;
    }
}
