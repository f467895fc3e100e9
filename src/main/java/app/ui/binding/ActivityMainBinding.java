/*
 * Wraps the inflated activity_main view tree so callers reach its six named child views as typed
 * final fields instead of repeated id lookups. Callers either use one of the two inflate methods,
 * which both end in bind, or pass an existing root to bind directly. bind resolves each child in a
 * fixed order and builds the instance only when all of them are found; otherwise it throws, naming
 * the first id that was not found. The root must be a RelativeLayout, since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antitheftalarm.donttouchmyphone.talbevik.R;

/**
 * Binding para R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Satisfies ViewBinding by returning the same RelativeLayout that was passed to the
     * constructor, which is the view given to bind.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    private final RelativeLayout rootView;

    public final AppCompatTextView contentNotify;

    public final RelativeLayout customNotify;

    public final AppCompatImageView iconNotify;

    public final AppCompatImageView ivPowerOnOff;

    public final FragmentContainerView mainFeatureContainer;

    public final AppCompatTextView titleNotify;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityMainBinding(final RelativeLayout rootView,
            final AppCompatTextView contentNotify,
            final RelativeLayout customNotify, final AppCompatImageView iconNotify,
            final AppCompatImageView ivPowerOnOff,
            final FragmentContainerView mainFeatureContainer,
            final AppCompatTextView titleNotify) {
        this.rootView = rootView;

        this.contentNotify = contentNotify;

        this.customNotify = customNotify;

        this.iconNotify = iconNotify;

        this.ivPowerOnOff = ivPowerOnOff;

        this.mainFeatureContainer = mainFeatureContainer;

        this.titleNotify = titleNotify;

    }

    public static ActivityMainBinding bind(@NonNull final View view) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below; reaching the
        // return inside means all six views exist.
        missingId: {
            id = R.id.contentNotify;
            @Nullable final AppCompatTextView contentNotify = ViewBindings.findChildViewById(view, id);
            if (contentNotify == null) {
                break missingId;
            }

            id = R.id.customNotify;
            @Nullable final RelativeLayout customNotify = ViewBindings.findChildViewById(view, id);
            if (customNotify == null) {
                break missingId;
            }

            id = R.id.iconNotify;
            @Nullable final AppCompatImageView iconNotify = ViewBindings.findChildViewById(view, id);
            if (iconNotify == null) {
                break missingId;
            }

            id = R.id.ivPowerOnOff;
            @Nullable final AppCompatImageView ivPowerOnOff = ViewBindings.findChildViewById(view, id);
            if (ivPowerOnOff == null) {
                break missingId;
            }

            id = R.id.main_feature_container;
            @Nullable final FragmentContainerView mainFeatureContainer = ViewBindings.findChildViewById(view, id);
            if (mainFeatureContainer == null) {
                break missingId;
            }

            id = R.id.titleNotify;
            @Nullable final AppCompatTextView titleNotify = ViewBindings.findChildViewById(view, id);
            if (titleNotify == null) {
                break missingId;
            }

            return new ActivityMainBinding((RelativeLayout) view, contentNotify, customNotify, iconNotify,
                    ivPowerOnOff,
                    mainFeatureContainer, titleNotify);
        }
        // Example: if contentNotify and customNotify are found but iconNotify is not, id still
        // holds R.id.iconNotify here, and the message ends with that id's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup viewGroup,
            final boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout parameters without
        // adding the view, so the returned binding wraps the inflated root rather than the parent.
        @NonNull final View v = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // With no parent, the root gets no parent-derived layout parameters and stays detached
        // until the caller adds it.
        return inflate(layoutInflater, null, false);
    }
}
