/*
 * Binds the home layout's ConstraintLayout root to 36 public view fields: 35 are found by ID
 * lookups, and one, contentLayout, is the root itself. bind records each ID in id just before its
 * lookup and breaks out on the first null result. The code after the block then throws with that
 * ID's resource name, so the constructor is reached only when all 35 lookups succeed. getRoot
 * returns the same root object that contentLayout holds. Several IDs are also bound by the
 * deactivate and sound-more bindings, so renaming one in XML affects more than one binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.ixdavio.customviews.ads.BannerNativeContainerLayout;

import talbevik.antitheftalarm.donttouchmyphone.customviews.WallpaperImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the home layout. Instances come only from bind, which
 * throws unless every looked-up view is present, so no field is ever null.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.appCompatTextView, which is the first lookup in bind, so a layout missing it
   * is reported before any other view.
   */
  @NonNull
  public final AppCompatTextView appTextView;

  /**
   * Found under R.id.containerRemoveAds; the field name and the XML ID differ, so search by the ID
   * when tracing this view in layouts.
   */
  @NonNull
  public final AppCompatImageView removeAdsIcon;

  /**
   * Not looked up: bind assigns the root itself, so this field and getRoot() refer to the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Group is a ConstraintLayout helper that refers to other views by ID rather than holding
   * children. This one comes from groupSoundMore and wallpaperGroup from groupWallpaper.
   */
  @NonNull
  public final Group soundMoreGroup;

  @NonNull
  public final Group wallpaperGroup;

  @NonNull
  public final AppCompatImageView moreIcon;

  /**
   * The three numbered icons come in order from iconSoundMore1, iconSoundMore2 and iconSoundMore3,
   * and soundMoreSelectedIcon from iconSoundMoreSelected; all four are separate lookups.
   */
  @NonNull
  public final AppCompatImageView soundMoreIcon1;

  @NonNull
  public final AppCompatImageView soundMoreIcon2;

  @NonNull
  public final AppCompatImageView soundMoreIcon3;

  @NonNull
  public final AppCompatImageView soundMoreSelectedIcon;

  @NonNull
  public final AppCompatImageView handAnimImage;

  /**
   * handAnimImage2 and onOffImage2 are separate views under ivHandAnim2 and ivOnOff2, not aliases
   * of the unnumbered fields.
   */
  @NonNull
  public final AppCompatImageView handAnimImage2;

  @NonNull
  public final AppCompatImageView onOffImage;

  @NonNull
  public final AppCompatImageView onOffImage2;

  @NonNull
  public final AppCompatImageView settingImage;

  @NonNull
  public final AppCompatImageView soundImage;

  /**
   * Found under R.id.ivUserManualPickPocket.
   */
  @NonNull
  public final AppCompatImageView pickPocketManualImage;

  /**
   * WallpaperImageView is a custom class, so the views under ivWallpaper1, ivWallpaper2 and
   * ivWallpaper3 must be declared as that class; a plain image view there fails bind's cast.
   */
  @NonNull
  public final WallpaperImageView wallpaperImage1;

  @NonNull
  public final WallpaperImageView wallpaperImage2;

  @NonNull
  public final WallpaperImageView wallpaperImage3;

  @NonNull
  public final AppCompatImageView wallpaperMoreImage;

  /**
   * Found under layout_banner_native, the ID that DeactivateBinding and SoundMoreBinding also bind
   * to their own banner field.
   */
  @NonNull
  public final BannerNativeContainerLayout bannerNativeContainer;

  /**
   * Found under layoutToolbar; SoundMoreBinding's field of the same name comes from a different
   * ID, toolbarSoundMore.
   */
  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  @NonNull
  public final ConstraintLayout userManualLayout;

  /**
   * adsLine, soundMoreView, wallpaperLine and userManualView are typed only as View. bind does not
   * cast them, so any widget class under lineAds, soundMore, vWallpaper or viewUserManual is
   * accepted.
   */
  @NonNull
  public final View adsLine;

  @NonNull
  public final RelativeLayout pickPocketLayout;

  /**
   * Found under rvListSound, the same ID SoundMoreBinding binds to its soundListView.
   */
  @NonNull
  public final RecyclerView soundListView;

  @NonNull
  public final View soundMoreView;

  /**
   * Found under switchPickPocket; its neighbour pickPocketLayout comes from rlPickPocket and must
   * be a RelativeLayout.
   */
  @NonNull
  public final SwitchCompat pickPocketSwitch;

  @NonNull
  public final AppCompatTextView soundMoreTitle;

  @NonNull
  public final AppCompatTextView wallpaperTitle;

  /**
   * Found under tv_active, the only snake_case ID among this binding's text views.
   */
  @NonNull
  public final AppCompatTextView activeText;

  /**
   * Found under R.id.tvNotifyPermissionApi33.
   */
  @NonNull
  public final AppCompatTextView notifyPermissionText;

  /**
   * Found under tvTitle, an ID SoundMoreBinding also binds to its titleText.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View wallpaperLine;

  @NonNull
  public final View userManualView;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appTextView, @NonNull AppCompatImageView removeAdsIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull Group soundMoreGroup,
      @NonNull Group wallpaperGroup, @NonNull AppCompatImageView moreIcon,
      @NonNull AppCompatImageView soundMoreIcon1, @NonNull AppCompatImageView soundMoreIcon2,
      @NonNull AppCompatImageView soundMoreIcon3, @NonNull AppCompatImageView soundMoreSelectedIcon,
      @NonNull AppCompatImageView handAnimImage, @NonNull AppCompatImageView handAnimImage2,
      @NonNull AppCompatImageView onOffImage, @NonNull AppCompatImageView onOffImage2,
      @NonNull AppCompatImageView settingImage, @NonNull AppCompatImageView soundImage,
      @NonNull AppCompatImageView pickPocketManualImage,
      @NonNull WallpaperImageView wallpaperImage1, @NonNull WallpaperImageView wallpaperImage2,
      @NonNull WallpaperImageView wallpaperImage3, @NonNull AppCompatImageView wallpaperMoreImage,
      @NonNull BannerNativeContainerLayout bannerNativeContainer,
      @NonNull LinearLayoutCompat toolbarLayout, @NonNull ConstraintLayout userManualLayout,
      @NonNull View adsLine, @NonNull RelativeLayout pickPocketLayout,
      @NonNull RecyclerView soundListView, @NonNull View soundMoreView,
      @NonNull SwitchCompat pickPocketSwitch, @NonNull AppCompatTextView soundMoreTitle,
      @NonNull AppCompatTextView wallpaperTitle, @NonNull AppCompatTextView activeText,
      @NonNull AppCompatTextView notifyPermissionText, @NonNull AppCompatTextView titleText,
      @NonNull View wallpaperLine, @NonNull View userManualView) {
    // bind is the only caller and has already rejected every null lookup, so each argument is
    // stored unchecked.
    this.rootView = rootView;
    this.appTextView = appTextView;
    this.removeAdsIcon = removeAdsIcon;
    this.contentLayout = contentLayout;
    this.soundMoreGroup = soundMoreGroup;
    this.wallpaperGroup = wallpaperGroup;
    this.moreIcon = moreIcon;
    this.soundMoreIcon1 = soundMoreIcon1;
    this.soundMoreIcon2 = soundMoreIcon2;
    this.soundMoreIcon3 = soundMoreIcon3;
    this.soundMoreSelectedIcon = soundMoreSelectedIcon;
    this.handAnimImage = handAnimImage;
    this.handAnimImage2 = handAnimImage2;
    this.onOffImage = onOffImage;
    this.onOffImage2 = onOffImage2;
    this.settingImage = settingImage;
    this.soundImage = soundImage;
    this.pickPocketManualImage = pickPocketManualImage;
    this.wallpaperImage1 = wallpaperImage1;
    this.wallpaperImage2 = wallpaperImage2;
    this.wallpaperImage3 = wallpaperImage3;
    this.wallpaperMoreImage = wallpaperMoreImage;
    this.bannerNativeContainer = bannerNativeContainer;
    this.toolbarLayout = toolbarLayout;
    this.userManualLayout = userManualLayout;
    this.adsLine = adsLine;
    this.pickPocketLayout = pickPocketLayout;
    this.soundListView = soundListView;
    this.soundMoreView = soundMoreView;
    this.pickPocketSwitch = pickPocketSwitch;
    this.soundMoreTitle = soundMoreTitle;
    this.wallpaperTitle = wallpaperTitle;
    this.activeText = activeText;
    this.notifyPermissionText = notifyPermissionText;
    this.titleText = titleText;
    this.wallpaperLine = wallpaperLine;
    this.userManualView = userManualView;
  }

  /**
   * A covariant override: it narrows ViewBinding's View return type to ConstraintLayout, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout inflated from the home layout. Lookups run in the
   * listed order and stop at the first miss. A view found under an ID but of another class fails
   * its cast with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appCompatTextView;
      // A null result casts without error in Java, so a missing view still reaches the null check
      // and the missing-view path. A present view of the wrong class fails at this cast instead.
      AppCompatTextView appTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (appTextView == null) {
        break missingId;
      }

      id = R.id.containerRemoveAds;
      AppCompatImageView removeAdsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeAdsIcon == null) {
        break missingId;
      }

      // This cast runs after only two lookups. If appCompatTextView and containerRemoveAds exist
      // but the root is not a ConstraintLayout, bind throws ClassCastException here, before any
      // later missing ID can be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Each later step follows the same pattern: set id, look the view up, and break on null.
      // Keeping the assignment before the lookup is what lets the throw name the right ID.
      id = R.id.groupSoundMore;
      Group soundMoreGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (soundMoreGroup == null) {
        break missingId;
      }

      id = R.id.groupWallpaper;
      Group wallpaperGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (wallpaperGroup == null) {
        break missingId;
      }

      id = R.id.icMore;
      AppCompatImageView moreIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iconSoundMore1;
      AppCompatImageView soundMoreIcon1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (soundMoreIcon1 == null) {
        break missingId;
      }

      id = R.id.iconSoundMore2;
      AppCompatImageView soundMoreIcon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (soundMoreIcon2 == null) {
        break missingId;
      }

      id = R.id.iconSoundMore3;
      AppCompatImageView soundMoreIcon3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (soundMoreIcon3 == null) {
        break missingId;
      }

      id = R.id.iconSoundMoreSelected;
      AppCompatImageView soundMoreSelectedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (soundMoreSelectedIcon == null) {
        break missingId;
      }

      id = R.id.ivHandAnim;
      AppCompatImageView handAnimImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (handAnimImage == null) {
        break missingId;
      }

      id = R.id.ivHandAnim2;
      AppCompatImageView handAnimImage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (handAnimImage2 == null) {
        break missingId;
      }

      id = R.id.ivOnOff;
      AppCompatImageView onOffImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (onOffImage == null) {
        break missingId;
      }

      id = R.id.ivOnOff2;
      AppCompatImageView onOffImage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (onOffImage2 == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView settingImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingImage == null) {
        break missingId;
      }

      id = R.id.ivSound;
      AppCompatImageView soundImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (soundImage == null) {
        break missingId;
      }

      id = R.id.ivUserManualPickPocket;
      AppCompatImageView pickPocketManualImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pickPocketManualImage == null) {
        break missingId;
      }

      id = R.id.ivWallpaper1;
      // Here the cast target is the custom WallpaperImageView, so the XML must declare that class
      // or a subclass under each ivWallpaper ID.
      WallpaperImageView wallpaperImage1 = (WallpaperImageView) ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImage1 == null) {
        break missingId;
      }

      id = R.id.ivWallpaper2;
      WallpaperImageView wallpaperImage2 = (WallpaperImageView) ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImage2 == null) {
        break missingId;
      }

      id = R.id.ivWallpaper3;
      WallpaperImageView wallpaperImage3 = (WallpaperImageView) ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImage3 == null) {
        break missingId;
      }

      id = R.id.ivWallpaperMore;
      AppCompatImageView wallpaperMoreImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (wallpaperMoreImage == null) {
        break missingId;
      }

      id = R.id.layout_banner_native;
      BannerNativeContainerLayout bannerNativeContainer = (BannerNativeContainerLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerNativeContainer == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      LinearLayoutCompat toolbarLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.layoutUserManual;
      ConstraintLayout userManualLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userManualLayout == null) {
        break missingId;
      }

      id = R.id.lineAds;
      // No cast, because the field is a plain View, so only absence can make this step fail.
      View adsLine = ViewBindings.findChildViewById(rootView, id);
      if (adsLine == null) {
        break missingId;
      }

      id = R.id.rlPickPocket;
      RelativeLayout pickPocketLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickPocketLayout == null) {
        break missingId;
      }

      id = R.id.rvListSound;
      // A RecyclerView under rvListSound; its adapter and layout manager are not set here.
      RecyclerView soundListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (soundListView == null) {
        break missingId;
      }

      id = R.id.soundMore;
      View soundMoreView = ViewBindings.findChildViewById(rootView, id);
      if (soundMoreView == null) {
        break missingId;
      }

      id = R.id.switchPickPocket;
      SwitchCompat pickPocketSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (pickPocketSwitch == null) {
        break missingId;
      }

      id = R.id.titleSoundMore;
      AppCompatTextView soundMoreTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (soundMoreTitle == null) {
        break missingId;
      }

      id = R.id.titleWallpaper;
      AppCompatTextView wallpaperTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (wallpaperTitle == null) {
        break missingId;
      }

      id = R.id.tv_active;
      AppCompatTextView activeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (activeText == null) {
        break missingId;
      }

      id = R.id.tvNotifyPermissionApi33;
      AppCompatTextView notifyPermissionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyPermissionText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vWallpaper;
      View wallpaperLine = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperLine == null) {
        break missingId;
      }

      id = R.id.viewUserManual;
      View userManualView = ViewBindings.findChildViewById(rootView, id);
      if (userManualView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Long runs share a type,
      // such as the AppCompatImageView and AppCompatTextView fields, so swapping two of them would
      // still compile but bind views to the wrong fields. The root is cast again here and also
      // passed as contentLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, appTextView, removeAdsIcon,
          contentLayout, soundMoreGroup, wallpaperGroup, moreIcon, soundMoreIcon1, soundMoreIcon2,
          soundMoreIcon3, soundMoreSelectedIcon, handAnimImage, handAnimImage2, onOffImage,
          onOffImage2, settingImage, soundImage, pickPocketManualImage, wallpaperImage1,
          wallpaperImage2, wallpaperImage3, wallpaperMoreImage, bannerNativeContainer, toolbarLayout,
          userManualLayout, adsLine, pickPocketLayout, soundListView, soundMoreView, pickPocketSwitch,
          soundMoreTitle, wallpaperTitle, activeText, notifyPermissionText, titleText, wallpaperLine,
          userManualView);
    }
    // When the block breaks, id holds the last ID assigned, which is the one whose lookup returned
    // null. For example, if ivWallpaper2 is absent but everything before it exists, the message
    // ends with "id/ivWallpaper2".
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is created on this path, so a caller never holds a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
