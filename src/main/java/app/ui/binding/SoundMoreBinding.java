/*
 * Binds a ConstraintLayout root to five child views: a back image, a banner container, a list, a
 * toolbar and a title. bind looks up their IDs in a fixed order and throws a NullPointerException
 * naming the first one that returns null. Otherwise it passes the views to the private
 * constructor, and the fields stay fixed after that. Three of these IDs are shared with other
 * bindings, so each binding must be given the root of its own layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.ixdavio.customviews.ads.BannerNativeContainerLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SoundMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under btnBack and cast to AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final BannerNativeContainerLayout bannerNativeContainer;

  @NonNull
  public final RecyclerView soundListView;

  /**
   * Found under toolbarSoundMore, while FragmentHomeBinding's field of the same name comes from
   * layoutToolbar.
   */
  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  @NonNull
  public final AppCompatTextView titleText;

  private SoundMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton,
      @NonNull BannerNativeContainerLayout bannerNativeContainer,
      @NonNull RecyclerView soundListView, @NonNull LinearLayoutCompat toolbarLayout,
      @NonNull AppCompatTextView titleText) {
    // Stored unchecked, because bind is the only caller and has already rejected every null
    // lookup.
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerNativeContainer = bannerNativeContainer;
    this.soundListView = soundListView;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
  }

  /**
   * A covariant override that narrows ViewBinding's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      // A null lookup casts without error, so only a present view of the wrong class fails here;
      // absence goes to the missing-view path.
      AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.layout_banner_native;
      BannerNativeContainerLayout bannerNativeContainer = (BannerNativeContainerLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerNativeContainer == null) {
        break missingId;
      }

      // rvListSound and tvTitle are also bound by FragmentHomeBinding.
      id = R.id.rvListSound;
      RecyclerView soundListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (soundListView == null) {
        break missingId;
      }

      id = R.id.toolbarSoundMore;
      LinearLayoutCompat toolbarLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a root of another class passes the
      // missing-view checks and then throws ClassCastException here.
      return new SoundMoreBinding((ConstraintLayout) rootView, backButton, bannerNativeContainer,
          soundListView, toolbarLayout, titleText);
    }
    // For example, if toolbarSoundMore is absent, the three earlier lookups pass, tvTitle is never
    // checked, and the message ends with "id/toolbarSoundMore".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
