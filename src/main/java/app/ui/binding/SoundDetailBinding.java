/*
 * Gathers the 37 child views of the sound detail screen, whose root is a ConstraintLayout, into
 * one object so screen code reaches them as fields. The inflate overloads build the layout from
 * R.layout.activity_sound_detail, attach it to a parent if asked, and then hand the root to bind.
 * Any already inflated view can also go straight to bind. bind resolves every child by id in a
 * fixed order and passes the results to the private constructor. The first missing id stops the
 * process with a NullPointerException that carries that id's resource name, so the object never
 * holds a partial set of views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdavio.customviews.ads.BannerNativeContainerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SoundDetailBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.appCompatImageView3, so the field name does not match its id; search the
   * layout for that id when changing this view.
   */
  @NonNull
  public final AppCompatImageView image3;

  /**
   * Bound from R.id.appCompatTextView2, another field whose name differs from its id.
   */
  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatImageView btnBackSoundDetail;

  @NonNull
  public final AppCompatImageView btnPlayOrPause;

  @NonNull
  public final RelativeLayout btnSetRingtone;

  @NonNull
  public final FrameLayout containerAds;

  /**
   * One of two BannerNativeContainerLayout fields. This one comes from R.id.inline_native_ads and
   * layoutBannerNative comes from R.id.layout_banner_native, so they are separate views and each
   * must exist in the layout.
   */
  @NonNull
  public final BannerNativeContainerLayout inlineNativeAds;

  @NonNull
  public final AppCompatImageView ivApply;

  @NonNull
  public final AppCompatImageView ivFlash;

  @NonNull
  public final AppCompatImageView ivLoop;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final AppCompatImageView ivSpeakerOption;

  @NonNull
  public final AppCompatImageView ivVibrate;

  @NonNull
  public final FrameLayout layoutApply;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  /**
   * Typed as plain View, so bind accepts a view of any class with this id; the same holds for
   * viewBackground and viewBackground2.
   */
  @NonNull
  public final View lineAds;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView listSound;

  /**
   * Bound from R.id.load, not from an id named after the field.
   */
  @NonNull
  public final LottieAnimationView loadAnimation;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Bound from R.id.seekbarVolumeV2; the field name leaves out the suffix.
   */
  @NonNull
  public final AppCompatSeekBar seekbarVolume;

  @NonNull
  public final SwitchCompat switchFlash;

  @NonNull
  public final SwitchCompat switchVibrate;

  @NonNull
  public final AppCompatTextView titleFlash;

  @NonNull
  public final AppCompatTextView titleVibrate;

  @NonNull
  public final RelativeLayout toolbarDetail;

  @NonNull
  public final AppCompatTextView tv1m;

  @NonNull
  public final AppCompatTextView tv20s;

  @NonNull
  public final AppCompatTextView tv2m;

  @NonNull
  public final AppCompatTextView tvApply;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvTitleSoundDetail;

  @NonNull
  public final AppCompatTextView tvVolume;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewBackground2;

  @NonNull
  public final RelativeLayout viewBackground3;

  /**
   * Only stores references; every argument has already been checked for null by bind. Many
   * parameters share a type, such as eleven AppCompatTextView and seven AppCompatImageView values.
   * Swapping two of them in the call in bind would still compile but would wire the wrong views,
   * so keep the argument order in step with the parameter list.
   */
  private SoundDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image3,
      @NonNull AppCompatTextView text2, @NonNull AppCompatImageView btnBackSoundDetail,
      @NonNull AppCompatImageView btnPlayOrPause, @NonNull RelativeLayout btnSetRingtone,
      @NonNull FrameLayout containerAds, @NonNull BannerNativeContainerLayout inlineNativeAds,
      @NonNull AppCompatImageView ivApply, @NonNull AppCompatImageView ivFlash,
      @NonNull AppCompatImageView ivLoop, @NonNull AppCompatImageView ivSound,
      @NonNull AppCompatImageView ivSpeakerOption, @NonNull AppCompatImageView ivVibrate,
      @NonNull FrameLayout layoutApply, @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull View lineAds, @NonNull LinearLayout linearLayout, @NonNull RecyclerView listSound,
      @NonNull LottieAnimationView loadAnimation, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatSeekBar seekbarVolume, @NonNull SwitchCompat switchFlash,
      @NonNull SwitchCompat switchVibrate, @NonNull AppCompatTextView titleFlash,
      @NonNull AppCompatTextView titleVibrate, @NonNull RelativeLayout toolbarDetail,
      @NonNull AppCompatTextView tv1m, @NonNull AppCompatTextView tv20s,
      @NonNull AppCompatTextView tv2m, @NonNull AppCompatTextView tvApply,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvTitleSoundDetail,
      @NonNull AppCompatTextView tvVolume, @NonNull View viewBackground,
      @NonNull View viewBackground2, @NonNull RelativeLayout viewBackground3) {
    this.rootView = rootView;
    this.image3 = image3;
    this.text2 = text2;
    this.btnBackSoundDetail = btnBackSoundDetail;
    this.btnPlayOrPause = btnPlayOrPause;
    this.btnSetRingtone = btnSetRingtone;
    this.containerAds = containerAds;
    this.inlineNativeAds = inlineNativeAds;
    this.ivApply = ivApply;
    this.ivFlash = ivFlash;
    this.ivLoop = ivLoop;
    this.ivSound = ivSound;
    this.ivSpeakerOption = ivSpeakerOption;
    this.ivVibrate = ivVibrate;
    this.layoutApply = layoutApply;
    this.layoutBannerNative = layoutBannerNative;
    this.lineAds = lineAds;
    this.linearLayout = linearLayout;
    this.listSound = listSound;
    this.loadAnimation = loadAnimation;
    this.nestedScrollView = nestedScrollView;
    this.seekbarVolume = seekbarVolume;
    this.switchFlash = switchFlash;
    this.switchVibrate = switchVibrate;
    this.titleFlash = titleFlash;
    this.titleVibrate = titleVibrate;
    this.toolbarDetail = toolbarDetail;
    this.tv1m = tv1m;
    this.tv20s = tv20s;
    this.tv2m = tv2m;
    this.tvApply = tvApply;
    this.tvDuration = tvDuration;
    this.tvTitleSoundDetail = tvTitleSoundDetail;
    this.tvVolume = tvVolume;
    this.viewBackground = viewBackground;
    this.viewBackground2 = viewBackground2;
    this.viewBackground3 = viewBackground3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from the parent without adding it; the add happens below only when requested.
    View root = inflater.inflate(R.layout.activity_sound_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws
      // NullPointerException. Because the add happens before bind, the view is already in the
      // parent even if bind then throws.
      parent.addView(root);
    }
    // Every path through inflate ends here, so a layout that lacks a required id fails at
    // inflation time rather than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static SoundDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it identifies the missing view for the
    // message after the block.
    int id;
    missingId: {
      // Lookups run in the order of the constructor parameters. The first missing view stops the
      // rest, so the error names only that view even if later ones are also absent.
      id = R.id.appCompatImageView3;
      // Returns null when nothing under the root has this id. The result is cast to the declared
      // type on assignment, so a view of an unrelated class with this id throws ClassCastException
      // rather than being skipped.
      AppCompatImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.btnBackSoundDetail;
      AppCompatImageView btnBackSoundDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSoundDetail == null) {
        break missingId;
      }

      id = R.id.btnPlayOrPause;
      AppCompatImageView btnPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayOrPause == null) {
        break missingId;
      }

      id = R.id.btnSetRingtone;
      RelativeLayout btnSetRingtone = ViewBindings.findChildViewById(rootView, id);
      if (btnSetRingtone == null) {
        break missingId;
      }

      id = R.id.containerAds;
      FrameLayout containerAds = ViewBindings.findChildViewById(rootView, id);
      if (containerAds == null) {
        break missingId;
      }

      id = R.id.inline_native_ads;
      // Both banner containers are looked up independently. If one id is removed from the layout,
      // bind fails here or at the later lookup even though the other container is present.
      BannerNativeContainerLayout inlineNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (inlineNativeAds == null) {
        break missingId;
      }

      id = R.id.ivApply;
      AppCompatImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_loop;
      AppCompatImageView ivLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivLoop == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      AppCompatImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivSpeakerOption;
      AppCompatImageView ivSpeakerOption = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakerOption == null) {
        break missingId;
      }

      id = R.id.ivVibrate;
      AppCompatImageView ivVibrate = ViewBindings.findChildViewById(rootView, id);
      if (ivVibrate == null) {
        break missingId;
      }

      id = R.id.layoutApply;
      FrameLayout layoutApply = ViewBindings.findChildViewById(rootView, id);
      if (layoutApply == null) {
        break missingId;
      }

      id = R.id.layout_banner_native;
      BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      id = R.id.lineAds;
      // Declared as View, so this lookup has no type requirement beyond the id being present.
      View lineAds = ViewBindings.findChildViewById(rootView, id);
      if (lineAds == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.listSound;
      RecyclerView listSound = ViewBindings.findChildViewById(rootView, id);
      if (listSound == null) {
        break missingId;
      }

      id = R.id.load;
      // The local variable is named loadAnimation while the id is R.id.load, so the error for this
      // step names load.
      LottieAnimationView loadAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadAnimation == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.seekbarVolumeV2;
      // The id carries a V2 suffix, so renaming the seek bar in the layout means updating this id
      // while the field name stays the same.
      AppCompatSeekBar seekbarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekbarVolume == null) {
        break missingId;
      }

      id = R.id.switchFlash;
      SwitchCompat switchFlash = ViewBindings.findChildViewById(rootView, id);
      if (switchFlash == null) {
        break missingId;
      }

      id = R.id.switchVibrate;
      SwitchCompat switchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrate == null) {
        break missingId;
      }

      id = R.id.titleFlash;
      AppCompatTextView titleFlash = ViewBindings.findChildViewById(rootView, id);
      if (titleFlash == null) {
        break missingId;
      }

      id = R.id.titleVibrate;
      AppCompatTextView titleVibrate = ViewBindings.findChildViewById(rootView, id);
      if (titleVibrate == null) {
        break missingId;
      }

      id = R.id.toolbarDetail;
      RelativeLayout toolbarDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDetail == null) {
        break missingId;
      }

      id = R.id.tv_1m;
      AppCompatTextView tv1m = ViewBindings.findChildViewById(rootView, id);
      if (tv1m == null) {
        break missingId;
      }

      id = R.id.tv_20s;
      AppCompatTextView tv20s = ViewBindings.findChildViewById(rootView, id);
      if (tv20s == null) {
        break missingId;
      }

      id = R.id.tv_2m;
      AppCompatTextView tv2m = ViewBindings.findChildViewById(rootView, id);
      if (tv2m == null) {
        break missingId;
      }

      id = R.id.tvApply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitleSoundDetail;
      AppCompatTextView tvTitleSoundDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSoundDetail == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      AppCompatTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewBackground2;
      View viewBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground2 == null) {
        break missingId;
      }

      id = R.id.viewBackground3;
      RelativeLayout viewBackground3 = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground3 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all 37 child lookups have succeeded.
      return new SoundDetailBinding((ConstraintLayout) rootView, image3, text2, btnBackSoundDetail,
          btnPlayOrPause, btnSetRingtone, containerAds, inlineNativeAds, ivApply, ivFlash, ivLoop,
          ivSound, ivSpeakerOption, ivVibrate, layoutApply, layoutBannerNative, lineAds,
          linearLayout, listSound, loadAnimation, nestedScrollView, seekbarVolume, switchFlash,
          switchVibrate, titleFlash, titleVibrate, toolbarDetail, tv1m, tv20s, tv2m, tvApply,
          tvDuration, tvTitleSoundDetail, tvVolume, viewBackground, viewBackground2,
          viewBackground3);
    }
    // Reached only through a break. For example, if every lookup through listSound succeeds but
    // R.id.load is absent, id equals R.id.load and getResourceName returns its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and other callers need no throws clause; it propagates to
    // whoever creates the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
