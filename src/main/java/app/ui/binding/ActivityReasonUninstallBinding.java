/*
 * Gives typed access to the views of the activity_reason_uninstall layout: a back image, two text
 * views used as buttons, three checkboxes, a question image, a banner-native container from a
 * custom views library, two linear layouts and a title. bind runs eleven lookups in field order
 * and constructs the instance only if all of them succeed. The first absent id ends the walk with
 * a NullPointerException that names it. Both inflate methods create the tree from the layout
 * resource and delegate to bind, so every binding, however obtained, has passed the same checks.
 * The root must be a ConstraintLayout because bind casts the view it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.ixdavio.customviews.ads.BannerNativeContainerLayout;

/**
 * Binding para R.layout.activity_reason_uninstall.
 */
public final class ActivityReasonUninstallBinding implements ViewBinding {
    /**
     * Returns the ConstraintLayout that bind received, which is the view callers attach or set as
     * content.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private final ConstraintLayout rootView;

    public final AppCompatImageView btnBack;

    public final AppCompatTextView btnCancel;

    public final AppCompatTextView btnUninstall;

    /**
     * The three checkboxes are separate fields with no grouping in this class, so reading their
     * combined checked state is up to the caller.
     */
    public final AppCompatCheckBox cbDifficultUse;

    public final AppCompatCheckBox cbManyAds;

    public final AppCompatCheckBox cbNoNeed;

    public final AppCompatImageView ivQuestion;

    /**
     * Typed to a container class from an external custom views library. The lookup in bind is
     * generic, so if the layout declares another class for this id, the assignment fails with a
     * ClassCastException.
     */
    public final BannerNativeContainerLayout layoutBannerNative;

    public final LinearLayoutCompat layoutReason;

    public final LinearLayoutCompat llButtonAction;

    public final AppCompatTextView tvTitle;

    /**
     * Private; bind is its only caller, and it passes only non-null views.
     */
    private ActivityReasonUninstallBinding(final ConstraintLayout rootView,
            final AppCompatImageView btnBack, final AppCompatTextView btnCancel,
            final AppCompatTextView btnUninstall, final AppCompatCheckBox cbDifficultUse,
            final AppCompatCheckBox cbManyAds, final AppCompatCheckBox cbNoNeed,
            final AppCompatImageView ivQuestion,
            final BannerNativeContainerLayout layoutBannerNative,
            final LinearLayoutCompat layoutReason,
            final LinearLayoutCompat llButtonAction,
            final AppCompatTextView tvTitle) {
        this.rootView = rootView;

        this.btnBack = btnBack;

        this.btnCancel = btnCancel;

        this.btnUninstall = btnUninstall;

        this.cbDifficultUse = cbDifficultUse;

        this.cbManyAds = cbManyAds;

        this.cbNoNeed = cbNoNeed;

        this.ivQuestion = ivQuestion;

        this.layoutBannerNative = layoutBannerNative;

        this.layoutReason = layoutReason;

        this.llButtonAction = llButtonAction;

        this.tvTitle = tvTitle;

    }

    public static ActivityReasonUninstallBinding bind(@NonNull final View view) {
        // Reassigned before every lookup, so when a break leaves the block it still carries the id
        // that came back null.
        int id;
        // Eleven lookups run in the order of the fields. The first null breaks here to the throw,
        // so later ids are never searched.
        missingId: {
            id = R.id.btnBack;
            @Nullable final AppCompatImageView btnBack = ViewBindings.findChildViewById(view, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            @Nullable final AppCompatTextView btnCancel = ViewBindings.findChildViewById(view, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnUninstall;
            @Nullable final AppCompatTextView btnUninstall = ViewBindings.findChildViewById(view, id);
            if (btnUninstall == null) {
                break missingId;
            }

            // The checkbox ids are snake case in the layout while the locals are camel case.
            // Renaming an id in the layout means changing the R.id reference here, not the field.
            id = R.id.cb_difficult_use;
            @Nullable final AppCompatCheckBox cbDifficultUse = ViewBindings.findChildViewById(view, id);
            if (cbDifficultUse == null) {
                break missingId;
            }

            id = R.id.cb_many_ads;
            @Nullable final AppCompatCheckBox cbManyAds = ViewBindings.findChildViewById(view, id);
            if (cbManyAds == null) {
                break missingId;
            }

            id = R.id.cb_no_need;
            @Nullable final AppCompatCheckBox cbNoNeed = ViewBindings.findChildViewById(view, id);
            if (cbNoNeed == null) {
                break missingId;
            }

            id = R.id.ivQuestion;
            @Nullable final AppCompatImageView ivQuestion = ViewBindings.findChildViewById(view, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.layout_banner_native;
            @Nullable final BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(view, id);
            if (layoutBannerNative == null) {
                break missingId;
            }

            id = R.id.layoutReason;
            @Nullable final LinearLayoutCompat layoutReason = ViewBindings.findChildViewById(view, id);
            if (layoutReason == null) {
                break missingId;
            }

            id = R.id.ll_button_action;
            @Nullable final LinearLayoutCompat llButtonAction = ViewBindings.findChildViewById(view, id);
            if (llButtonAction == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            @Nullable final AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast is the only check on the root's type. A layout whose root is not a
            // ConstraintLayout fails here with a ClassCastException, after all the children were
            // found.
            return new ActivityReasonUninstallBinding((ConstraintLayout) view, btnBack, btnCancel,
                    btnUninstall,
                    cbDifficultUse, cbManyAds, cbNoNeed, ivQuestion, layoutBannerNative, layoutReason,
                    llButtonAction, tvTitle);
        }
        // Example: a layout without cb_many_ads stops at that lookup, and the exception message
        // ends with the resource name for R.id.cb_many_ads rather than any later id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityReasonUninstallBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup viewGroup,
            final boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching is done by the explicit
        // addView below, so bind receives the inflated root itself.
        @NonNull final View v = layoutInflater.inflate(R.layout.activity_reason_uninstall, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static ActivityReasonUninstallBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Convenience form for a detached tree, for example as activity content; no parent layout
        // parameters are applied.
        return inflate(layoutInflater, null, false);
    }
}
