/*
 * Holds typed references to the views of the settings screen layout that it looks up by id, so
 * callers can use them without repeated lookups. A caller gets an instance through inflate, which
 * inflates the layout and passes the new root to bind, or through bind alone on a view tree that
 * is already inflated. bind looks up each required child by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, so an instance exists only when every
 * child reference and the root are set. The instance holds nothing but these final references.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.google.android.material.textview.MaterialTextView;
import com.ixdavio.customviews.ads.BannerNativeContainerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind through the private constructor, so every field is non-null once
 * an instance exists; the binding keeps references to views owned by the inflated hierarchy and
 * does not copy them.
 */
public final class SettingBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind fills it by casting the view it was given, so
   * that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView btnBackSetting;

  /**
   * Found under the container id from the Material library's R class, not under an id from the
   * app's own R class.
   */
  @NonNull
  public final LinearLayoutCompat container;

  /**
   * Found under the container2 id, so the field name and the layout id differ.
   */
  @NonNull
  public final LinearLayoutCompat secondaryContainer;

  @NonNull
  public final RelativeLayout autoExitAppContainer;

  @NonNull
  public final RelativeLayout removeAdsContainer;

  @NonNull
  public final RelativeLayout setTimeDeactivateContainer;

  @NonNull
  public final RelativeLayout vibrateAndFlashContainer;

  @NonNull
  public final AppCompatImageView disableWhenOnscreenIcon;

  /**
   * The icon fields are found under the ids prefixed with iv, for example ivFlash for this one.
   */
  @NonNull
  public final AppCompatImageView flashIcon;

  @NonNull
  public final AppCompatImageView hourMoreIcon;

  @NonNull
  public final AppCompatImageView setTimeDeactivateIcon;

  @NonNull
  public final AppCompatImageView userManualAutoExitAppIcon;

  @NonNull
  public final AppCompatImageView vibrateIcon;

  /**
   * Found under layout_banner_native; its custom container type is checked when bind assigns the
   * lookup result.
   */
  @NonNull
  public final BannerNativeContainerLayout bannerNativeLayout;

  @NonNull
  public final RelativeLayout setTimeDeactivateLayout;

  /**
   * Typed as plain View, so any view class under the lineAds id satisfies bind, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View adsLine;

  @NonNull
  public final SwitchCompat autoExitAppSwitch;

  @NonNull
  public final SwitchCompat flashSwitch;

  @NonNull
  public final SwitchCompat setTimeDeactivateSwitch;

  @NonNull
  public final SwitchCompat vibrateSwitch;

  @NonNull
  public final AppCompatTextView flashTitle;

  @NonNull
  public final AppCompatTextView setTimeDeactivateTitle;

  @NonNull
  public final AppCompatTextView vibrateTitle;

  /**
   * Found under toolbarDetail; it is a RelativeLayout, not a toolbar widget class.
   */
  @NonNull
  public final RelativeLayout detailToolbar;

  @NonNull
  public final MaterialTextView changeLanguageText;

  @NonNull
  public final MaterialTextView euConsentText;

  @NonNull
  public final AppCompatTextView hourText;

  @NonNull
  public final MaterialTextView manageSubText;

  @NonNull
  public final MaterialTextView privacyPolicyText;

  @NonNull
  public final MaterialTextView rateAppText;

  @NonNull
  public final MaterialTextView shareAppText;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final MaterialTextView termsOfUseText;

  @NonNull
  public final AppCompatTextView titleSettingText;

  @NonNull
  public final AppCompatTextView upgradeVipText;

  /**
   * Only bind calls this, after it has checked each child for null. Many parameters share a type,
   * so the argument order in bind must match this list exactly, or the compiler accepts a swapped
   * pair and fields point at the wrong views.
   */
  private SettingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView btnBackSetting, @NonNull LinearLayoutCompat container,
      @NonNull LinearLayoutCompat secondaryContainer, @NonNull RelativeLayout autoExitAppContainer,
      @NonNull RelativeLayout removeAdsContainer,
      @NonNull RelativeLayout setTimeDeactivateContainer,
      @NonNull RelativeLayout vibrateAndFlashContainer,
      @NonNull AppCompatImageView disableWhenOnscreenIcon, @NonNull AppCompatImageView flashIcon,
      @NonNull AppCompatImageView hourMoreIcon, @NonNull AppCompatImageView setTimeDeactivateIcon,
      @NonNull AppCompatImageView userManualAutoExitAppIcon,
      @NonNull AppCompatImageView vibrateIcon,
      @NonNull BannerNativeContainerLayout bannerNativeLayout,
      @NonNull RelativeLayout setTimeDeactivateLayout, @NonNull View adsLine,
      @NonNull SwitchCompat autoExitAppSwitch, @NonNull SwitchCompat flashSwitch,
      @NonNull SwitchCompat setTimeDeactivateSwitch, @NonNull SwitchCompat vibrateSwitch,
      @NonNull AppCompatTextView flashTitle, @NonNull AppCompatTextView setTimeDeactivateTitle,
      @NonNull AppCompatTextView vibrateTitle, @NonNull RelativeLayout detailToolbar,
      @NonNull MaterialTextView changeLanguageText, @NonNull MaterialTextView euConsentText,
      @NonNull AppCompatTextView hourText, @NonNull MaterialTextView manageSubText,
      @NonNull MaterialTextView privacyPolicyText, @NonNull MaterialTextView rateAppText,
      @NonNull MaterialTextView shareAppText, @NonNull AppCompatTextView subTitleText,
      @NonNull MaterialTextView termsOfUseText, @NonNull AppCompatTextView titleSettingText,
      @NonNull AppCompatTextView upgradeVipText) {
    this.rootLayout = rootLayout;
    this.btnBackSetting = btnBackSetting;
    this.container = container;
    this.secondaryContainer = secondaryContainer;
    this.autoExitAppContainer = autoExitAppContainer;
    this.removeAdsContainer = removeAdsContainer;
    this.setTimeDeactivateContainer = setTimeDeactivateContainer;
    this.vibrateAndFlashContainer = vibrateAndFlashContainer;
    this.disableWhenOnscreenIcon = disableWhenOnscreenIcon;
    this.flashIcon = flashIcon;
    this.hourMoreIcon = hourMoreIcon;
    this.setTimeDeactivateIcon = setTimeDeactivateIcon;
    this.userManualAutoExitAppIcon = userManualAutoExitAppIcon;
    this.vibrateIcon = vibrateIcon;
    this.bannerNativeLayout = bannerNativeLayout;
    this.setTimeDeactivateLayout = setTimeDeactivateLayout;
    this.adsLine = adsLine;
    this.autoExitAppSwitch = autoExitAppSwitch;
    this.flashSwitch = flashSwitch;
    this.setTimeDeactivateSwitch = setTimeDeactivateSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.flashTitle = flashTitle;
    this.setTimeDeactivateTitle = setTimeDeactivateTitle;
    this.vibrateTitle = vibrateTitle;
    this.detailToolbar = detailToolbar;
    this.changeLanguageText = changeLanguageText;
    this.euConsentText = euConsentText;
    this.hourText = hourText;
    this.manageSubText = manageSubText;
    this.privacyPolicyText = privacyPolicyText;
    this.rateAppText = rateAppText;
    this.shareAppText = shareAppText;
    this.subTitleText = subTitleText;
    this.termsOfUseText = termsOfUseText;
    this.titleSettingText = titleSettingText;
    this.upgradeVipText = upgradeVipText;
  }

  /**
   * Returns the view that was passed to bind, with the ViewBinding return type narrowed to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root by hand, because when
    // LayoutInflater attaches it returns the parent instead of the inflated view, and bind needs
    // the inflated root. A non-null parent still supplies layout params here.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Attaching needs a non-null parent; when attachToParent is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout and that holds every required
   * descendant; ViewBindings.findChildViewById returns null when no descendant of the root has the
   * id.
   */
  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Reaching the return at the end of the block means every lookup succeeded; any break skips it
    // and goes straight to the error path with id already set.
    missingId: {
      // Each step sets id before it searches, so id names the view being sought when a break
      // happens; for example, if btnBackSetting and container are found but container2 is not, id
      // holds R.id.container2 at the throw.
      id = R.id.btnBackSetting;
      AppCompatImageView btnBackSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSetting == null) {
        break missingId;
      }

      // The layout's container view must carry this Material library resource id, or the lookup
      // returns null.
      id = com.google.android.material.R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container2;
      LinearLayoutCompat secondaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContainer == null) {
        break missingId;
      }

      id = R.id.containerAutoExitApp;
      RelativeLayout autoExitAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoExitAppContainer == null) {
        break missingId;
      }

      id = R.id.containerRemoveAds;
      RelativeLayout removeAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsContainer == null) {
        break missingId;
      }

      id = R.id.containerSetTimeDeactivate;
      RelativeLayout setTimeDeactivateContainer = ViewBindings.findChildViewById(rootView, id);
      if (setTimeDeactivateContainer == null) {
        break missingId;
      }

      id = R.id.containerVibrateAndFlash;
      RelativeLayout vibrateAndFlashContainer = ViewBindings.findChildViewById(rootView, id);
      if (vibrateAndFlashContainer == null) {
        break missingId;
      }

      id = R.id.ivDisableWhenOnscreen;
      AppCompatImageView disableWhenOnscreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (disableWhenOnscreenIcon == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      AppCompatImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.ivHourMore;
      AppCompatImageView hourMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (hourMoreIcon == null) {
        break missingId;
      }

      id = R.id.ivSetTimeDeactivate;
      AppCompatImageView setTimeDeactivateIcon = ViewBindings.findChildViewById(rootView, id);
      if (setTimeDeactivateIcon == null) {
        break missingId;
      }

      id = R.id.ivUserManualAutoExitApp;
      AppCompatImageView userManualAutoExitAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (userManualAutoExitAppIcon == null) {
        break missingId;
      }

      id = R.id.ivVibrate;
      AppCompatImageView vibrateIcon = ViewBindings.findChildViewById(rootView, id);
      if (vibrateIcon == null) {
        break missingId;
      }

      // findChildViewById has a generic return type, so a view of some other class under this id
      // fails with ClassCastException at this assignment rather than with the NullPointerException
      // below.
      id = R.id.layout_banner_native;
      BannerNativeContainerLayout bannerNativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerNativeLayout == null) {
        break missingId;
      }

      id = R.id.layoutSetTimeDeactivate;
      RelativeLayout setTimeDeactivateLayout = ViewBindings.findChildViewById(rootView, id);
      if (setTimeDeactivateLayout == null) {
        break missingId;
      }

      id = R.id.lineAds;
      View adsLine = ViewBindings.findChildViewById(rootView, id);
      if (adsLine == null) {
        break missingId;
      }

      // The four switches are found under ids prefixed with switch; each must be a SwitchCompat or
      // the assignment fails with a cast error.
      id = R.id.switchAutoExitApp;
      SwitchCompat autoExitAppSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoExitAppSwitch == null) {
        break missingId;
      }

      id = R.id.switchFlash;
      SwitchCompat flashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flashSwitch == null) {
        break missingId;
      }

      id = R.id.switchSetTimeDeactivate;
      SwitchCompat setTimeDeactivateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (setTimeDeactivateSwitch == null) {
        break missingId;
      }

      id = R.id.switchVibrate;
      SwitchCompat vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = R.id.titleFlash;
      AppCompatTextView flashTitle = ViewBindings.findChildViewById(rootView, id);
      if (flashTitle == null) {
        break missingId;
      }

      id = R.id.titleSetTimeDeactivate;
      AppCompatTextView setTimeDeactivateTitle = ViewBindings.findChildViewById(rootView, id);
      if (setTimeDeactivateTitle == null) {
        break missingId;
      }

      id = R.id.titleVibrate;
      AppCompatTextView vibrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (vibrateTitle == null) {
        break missingId;
      }

      // Lookups continue in the order of the field declarations, so that order decides which id is
      // reported when several are missing.
      id = R.id.toolbarDetail;
      RelativeLayout detailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.tvChangeLanguage;
      MaterialTextView changeLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageText == null) {
        break missingId;
      }

      id = R.id.tvEuConsent;
      MaterialTextView euConsentText = ViewBindings.findChildViewById(rootView, id);
      if (euConsentText == null) {
        break missingId;
      }

      // hourText is an AppCompatTextView, while most other tv-prefixed ids here bind to
      // MaterialTextView, so the layout must use the matching class for each id.
      id = R.id.tvHour;
      AppCompatTextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.tvManageSub;
      MaterialTextView manageSubText = ViewBindings.findChildViewById(rootView, id);
      if (manageSubText == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      MaterialTextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.tvRateApp;
      MaterialTextView rateAppText = ViewBindings.findChildViewById(rootView, id);
      if (rateAppText == null) {
        break missingId;
      }

      id = R.id.tvShareApp;
      MaterialTextView shareAppText = ViewBindings.findChildViewById(rootView, id);
      if (shareAppText == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      MaterialTextView termsOfUseText = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseText == null) {
        break missingId;
      }

      id = R.id.tvTitleSetting;
      AppCompatTextView titleSettingText = ViewBindings.findChildViewById(rootView, id);
      if (titleSettingText == null) {
        break missingId;
      }

      id = R.id.tvUpgradeVip;
      AppCompatTextView upgradeVipText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeVipText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has succeeded, so a root of
      // another type fails here with ClassCastException even though all its children were found.
      return new SettingBinding((ConstraintLayout) rootView, btnBackSetting, container,
          secondaryContainer, autoExitAppContainer, removeAdsContainer, setTimeDeactivateContainer,
          vibrateAndFlashContainer, disableWhenOnscreenIcon, flashIcon, hourMoreIcon,
          setTimeDeactivateIcon, userManualAutoExitAppIcon, vibrateIcon, bannerNativeLayout,
          setTimeDeactivateLayout, adsLine, autoExitAppSwitch, flashSwitch, setTimeDeactivateSwitch,
          vibrateSwitch, flashTitle, setTimeDeactivateTitle, vibrateTitle, detailToolbar,
          changeLanguageText, euConsentText, hourText, manageSubText, privacyPolicyText, rateAppText,
          shareAppText, subTitleText, termsOfUseText, titleSettingText, upgradeVipText);
    }
    // getResourceName gives the id's full package:type/entry name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are missing, only the first in lookup order is named; for example, with
    // both tvRateApp and tvShareApp absent, the message names tvRateApp.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
