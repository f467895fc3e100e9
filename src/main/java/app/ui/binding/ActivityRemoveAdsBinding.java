/*
 * Binds the activity_remove_ads layout, whose root is a FrameLayout, to thirty-one typed fields:
 * nine image views, a CardView, seven FrameLayouts and fourteen text views. bind performs
 * thirty-one lookups in field order and creates the instance only after every one of them returns
 * a view. The first id that is not found aborts the walk with a NullPointerException naming that
 * id. Both inflate methods produce the view tree from the layout and then go through bind, so any
 * instance holds a complete set of non-null views. The only state shared across steps is the id
 * variable inside bind, which records which lookup is current.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antitheftalarm.donttouchmyphone.talbevik.R;

/**
 * Binding para R.layout.activity_remove_ads.
 */
public final class ActivityRemoveAdsBinding implements ViewBinding {
    /**
     * Returns the FrameLayout root given to bind; it is the view to set as content or add to a
     * parent.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    private final FrameLayout rootView;

    /**
     * The public final fields are assigned once in the constructor. Callers can change a view's
     * state but cannot change which view a field points to.
     */
    public final AppCompatImageView btnBackRemoveAds;

    /**
     * Typed as a CardView, so callers get card methods such as setRadius and setCardElevation
     * without a cast.
     */
    public final CardView buyNow;

    public final AppCompatImageView ivDivider;

    /**
     * ivIapLeft and ivIapRight come from the snake case ids iv_iap_left and iv_iap_right, and
     * tvBestPdfReader comes from tv_best_pdf_reader in the same way.
     */
    public final AppCompatImageView ivIapLeft;

    public final AppCompatImageView ivIapRight;

    /**
     * The four numbered icons, ivIcon1 to ivIcon4, are separate fields with no array, so code that
     * treats them as a row must list each one.
     */
    public final AppCompatImageView ivIcon1;

    public final AppCompatImageView ivIcon2;

    public final AppCompatImageView ivIcon3;

    public final AppCompatImageView ivIcon4;

    public final AppCompatImageView ivSlider;

    /**
     * The seven tick fields are typed FrameLayout, not image views, so image setters such as
     * setImageResource do not apply to them. Their look is changed through background, visibility
     * or child views.
     */
    public final FrameLayout ivTickAdvance1;

    public final FrameLayout ivTickAdvance2;

    public final FrameLayout ivTickAdvance3;

    /**
     * There are three advance ticks against four basic ticks, so a loop over both sets cannot
     * share one count.
     */
    public final FrameLayout ivTickBasic1;

    public final FrameLayout ivTickBasic2;

    public final FrameLayout ivTickBasic3;

    public final FrameLayout ivTickBasic4;

    public final AppCompatTextView tvBestPdfReader;

    public final AppCompatTextView tvChoiceOfPro;

    /**
     * tvContent1 to tvContent4 are four separate text views in the same numbered pattern as the
     * icons.
     */
    public final AppCompatTextView tvContent1;

    public final AppCompatTextView tvContent2;

    public final AppCompatTextView tvContent3;

    public final AppCompatTextView tvContent4;

    public final AppCompatTextView tvPrivacyPolicy;

    public final AppCompatTextView tvSubDesc;

    public final AppCompatTextView tvSubTitle;

    public final AppCompatTextView tvTermsOfUse;

    public final AppCompatTextView tvTitleTextAdvance;

    public final AppCompatTextView tvTitleTextBasic;

    /**
     * tvToast is an ordinary text view inside this layout, not an Android Toast; showing it means
     * changing its text or visibility.
     */
    public final AppCompatTextView tvToast;

    public final AppCompatTextView tvTrustedByMostUser;

    /**
     * Takes thirty-two parameters, root first, in the same order as the fields, and bind passes
     * them by position. Swapping two neighbours of the same type, such as ivIcon1 and ivIcon2,
     * still compiles but pairs the views with the wrong fields.
     */
    private ActivityRemoveAdsBinding(final FrameLayout rootView,
            final AppCompatImageView btnBackRemoveAds,
            final CardView buyNow, final AppCompatImageView ivDivider,
            final AppCompatImageView ivIapLeft,
            final AppCompatImageView ivIapRight, final AppCompatImageView ivIcon1,
            final AppCompatImageView ivIcon2,
            final AppCompatImageView ivIcon3, final AppCompatImageView ivIcon4,
            final AppCompatImageView ivSlider,
            final FrameLayout ivTickAdvance1, final FrameLayout ivTickAdvance2,
            final FrameLayout ivTickAdvance3,
            final FrameLayout ivTickBasic1, final FrameLayout ivTickBasic2,
            final FrameLayout ivTickBasic3,
            final FrameLayout ivTickBasic4, final AppCompatTextView tvBestPdfReader,
            final AppCompatTextView tvChoiceOfPro,
            final AppCompatTextView tvContent1, final AppCompatTextView tvContent2,
            final AppCompatTextView tvContent3,
            final AppCompatTextView tvContent4, final AppCompatTextView tvPrivacyPolicy,
            final AppCompatTextView tvSubDesc,
            final AppCompatTextView tvSubTitle, final AppCompatTextView tvTermsOfUse,
            final AppCompatTextView tvTitleTextAdvance,
            final AppCompatTextView tvTitleTextBasic, final AppCompatTextView tvToast,
            final AppCompatTextView tvTrustedByMostUser) {
        this.rootView = rootView;

        this.btnBackRemoveAds = btnBackRemoveAds;

        this.buyNow = buyNow;

        this.ivDivider = ivDivider;

        this.ivIapLeft = ivIapLeft;

        this.ivIapRight = ivIapRight;

        this.ivIcon1 = ivIcon1;

        this.ivIcon2 = ivIcon2;

        this.ivIcon3 = ivIcon3;

        this.ivIcon4 = ivIcon4;

        this.ivSlider = ivSlider;

        this.ivTickAdvance1 = ivTickAdvance1;

        this.ivTickAdvance2 = ivTickAdvance2;

        this.ivTickAdvance3 = ivTickAdvance3;

        this.ivTickBasic1 = ivTickBasic1;

        this.ivTickBasic2 = ivTickBasic2;

        this.ivTickBasic3 = ivTickBasic3;

        this.ivTickBasic4 = ivTickBasic4;

        this.tvBestPdfReader = tvBestPdfReader;

        this.tvChoiceOfPro = tvChoiceOfPro;

        this.tvContent1 = tvContent1;

        this.tvContent2 = tvContent2;

        this.tvContent3 = tvContent3;

        this.tvContent4 = tvContent4;

        this.tvPrivacyPolicy = tvPrivacyPolicy;

        this.tvSubDesc = tvSubDesc;

        this.tvSubTitle = tvSubTitle;

        this.tvTermsOfUse = tvTermsOfUse;

        this.tvTitleTextAdvance = tvTitleTextAdvance;

        this.tvTitleTextBasic = tvTitleTextBasic;

        this.tvToast = tvToast;

        this.tvTrustedByMostUser = tvTrustedByMostUser;

    }

    public static ActivityRemoveAdsBinding bind(@NonNull final View view) {
        // Updated before each lookup, so the throw below can report exactly which view was not
        // found.
        int id;
        // All thirty-one lookups sit in this labeled block. A null from any of them breaks to the
        // lines after the block, and only a complete set reaches the return.
        missingId: {
            id = R.id.btnBackRemoveAds;
            @Nullable final AppCompatImageView btnBackRemoveAds = ViewBindings.findChildViewById(view, id);
            if (btnBackRemoveAds == null) {
                break missingId;
            }

            id = R.id.buyNow;
            @Nullable final CardView buyNow = ViewBindings.findChildViewById(view, id);
            if (buyNow == null) {
                break missingId;
            }

            // Each lookup returns the view cast to the local's type. If the layout gives this id
            // to a different class, the assignment fails with a ClassCastException instead of
            // taking the null path.
            id = R.id.ivDivider;
            @Nullable final AppCompatImageView ivDivider = ViewBindings.findChildViewById(view, id);
            if (ivDivider == null) {
                break missingId;
            }

            id = R.id.iv_iap_left;
            @Nullable final AppCompatImageView ivIapLeft = ViewBindings.findChildViewById(view, id);
            if (ivIapLeft == null) {
                break missingId;
            }

            id = R.id.iv_iap_right;
            @Nullable final AppCompatImageView ivIapRight = ViewBindings.findChildViewById(view, id);
            if (ivIapRight == null) {
                break missingId;
            }

            id = R.id.ivIcon1;
            @Nullable final AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(view, id);
            if (ivIcon1 == null) {
                break missingId;
            }

            id = R.id.ivIcon2;
            @Nullable final AppCompatImageView ivIcon2 = ViewBindings.findChildViewById(view, id);
            if (ivIcon2 == null) {
                break missingId;
            }

            id = R.id.ivIcon3;
            @Nullable final AppCompatImageView ivIcon3 = ViewBindings.findChildViewById(view, id);
            if (ivIcon3 == null) {
                break missingId;
            }

            id = R.id.ivIcon4;
            @Nullable final AppCompatImageView ivIcon4 = ViewBindings.findChildViewById(view, id);
            if (ivIcon4 == null) {
                break missingId;
            }

            id = R.id.ivSlider;
            @Nullable final AppCompatImageView ivSlider = ViewBindings.findChildViewById(view, id);
            if (ivSlider == null) {
                break missingId;
            }

            // From here the seven FrameLayout ticks are looked up, advance ones first and then
            // basic ones, matching the field order.
            id = R.id.ivTickAdvance1;
            @Nullable final FrameLayout ivTickAdvance1 = ViewBindings.findChildViewById(view, id);
            if (ivTickAdvance1 == null) {
                break missingId;
            }

            id = R.id.ivTickAdvance2;
            @Nullable final FrameLayout ivTickAdvance2 = ViewBindings.findChildViewById(view, id);
            if (ivTickAdvance2 == null) {
                break missingId;
            }

            id = R.id.ivTickAdvance3;
            @Nullable final FrameLayout ivTickAdvance3 = ViewBindings.findChildViewById(view, id);
            if (ivTickAdvance3 == null) {
                break missingId;
            }

            id = R.id.ivTickBasic1;
            @Nullable final FrameLayout ivTickBasic1 = ViewBindings.findChildViewById(view, id);
            if (ivTickBasic1 == null) {
                break missingId;
            }

            id = R.id.ivTickBasic2;
            @Nullable final FrameLayout ivTickBasic2 = ViewBindings.findChildViewById(view, id);
            if (ivTickBasic2 == null) {
                break missingId;
            }

            id = R.id.ivTickBasic3;
            @Nullable final FrameLayout ivTickBasic3 = ViewBindings.findChildViewById(view, id);
            if (ivTickBasic3 == null) {
                break missingId;
            }

            id = R.id.ivTickBasic4;
            @Nullable final FrameLayout ivTickBasic4 = ViewBindings.findChildViewById(view, id);
            if (ivTickBasic4 == null) {
                break missingId;
            }

            // The ids switch to snake case for these two views. The R.id names must match the
            // layout exactly, while the local names follow the fields.
            id = R.id.tv_best_pdf_reader;
            @Nullable final AppCompatTextView tvBestPdfReader = ViewBindings.findChildViewById(view, id);
            if (tvBestPdfReader == null) {
                break missingId;
            }

            id = R.id.tv_choice_of_pro;
            @Nullable final AppCompatTextView tvChoiceOfPro = ViewBindings.findChildViewById(view, id);
            if (tvChoiceOfPro == null) {
                break missingId;
            }

            id = R.id.tvContent1;
            @Nullable final AppCompatTextView tvContent1 = ViewBindings.findChildViewById(view, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tvContent2;
            @Nullable final AppCompatTextView tvContent2 = ViewBindings.findChildViewById(view, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tvContent3;
            @Nullable final AppCompatTextView tvContent3 = ViewBindings.findChildViewById(view, id);
            if (tvContent3 == null) {
                break missingId;
            }

            id = R.id.tvContent4;
            @Nullable final AppCompatTextView tvContent4 = ViewBindings.findChildViewById(view, id);
            if (tvContent4 == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            @Nullable final AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(view, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvSubDesc;
            @Nullable final AppCompatTextView tvSubDesc = ViewBindings.findChildViewById(view, id);
            if (tvSubDesc == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            @Nullable final AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(view, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTermsOfUse;
            @Nullable final AppCompatTextView tvTermsOfUse = ViewBindings.findChildViewById(view, id);
            if (tvTermsOfUse == null) {
                break missingId;
            }

            id = R.id.tvTitleTextAdvance;
            @Nullable final AppCompatTextView tvTitleTextAdvance = ViewBindings.findChildViewById(view, id);
            if (tvTitleTextAdvance == null) {
                break missingId;
            }

            id = R.id.tvTitleTextBasic;
            @Nullable final AppCompatTextView tvTitleTextBasic = ViewBindings.findChildViewById(view, id);
            if (tvTitleTextBasic == null) {
                break missingId;
            }

            id = R.id.tvToast;
            @Nullable final AppCompatTextView tvToast = ViewBindings.findChildViewById(view, id);
            if (tvToast == null) {
                break missingId;
            }

            // This is the last lookup; once it succeeds, every local is known to be non-null.
            id = R.id.tv_trusted_by_most_user;
            @Nullable final AppCompatTextView tvTrustedByMostUser = ViewBindings.findChildViewById(view, id);
            if (tvTrustedByMostUser == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all the children were found. A root of
            // another type fails here with a ClassCastException, not with the missing-view
            // message.
            return new ActivityRemoveAdsBinding((FrameLayout) view, btnBackRemoveAds, buyNow, ivDivider,
                    ivIapLeft,
                    ivIapRight, ivIcon1, ivIcon2, ivIcon3, ivIcon4, ivSlider, ivTickAdvance1,
                    ivTickAdvance2,
                    ivTickAdvance3, ivTickBasic1, ivTickBasic2, ivTickBasic3, ivTickBasic4,
                    tvBestPdfReader,
                    tvChoiceOfPro, tvContent1, tvContent2, tvContent3, tvContent4, tvPrivacyPolicy,
                    tvSubDesc,
                    tvSubTitle, tvTermsOfUse, tvTitleTextAdvance, tvTitleTextBasic, tvToast,
                    tvTrustedByMostUser);
        }
        // Example: a layout that has every view except tvToast reaches this line with id equal to
        // R.id.tvToast, and the message ends with that id's full resource name. The views after it
        // are not checked.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityRemoveAdsBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup viewGroup,
            final boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent only supplies layout parameters and the
        // returned root is the FrameLayout itself rather than the parent.
        @NonNull final View v = layoutInflater.inflate(R.layout.activity_remove_ads, viewGroup, false);
        // viewGroup must be non-null when this is true, because addView is called on it directly.
        if (attachToParent) {
            viewGroup.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static ActivityRemoveAdsBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Builds a detached tree with no parent layout parameters, for example for use as an
        // activity's content view.
        return inflate(layoutInflater, null, false);
    }
}
