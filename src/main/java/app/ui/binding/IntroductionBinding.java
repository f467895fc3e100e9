/*
 * Binds a RelativeLayout root to two child views: an image under iv_introduction and a text view
 * under tvIntroductionTitle. bind throws a NullPointerException naming the first missing ID and
 * otherwise builds the binding through the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import antitheftalarm.donttouchmyphone.talbevik.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IntroductionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView introductionImage;

  @NonNull
  public final AppCompatTextView introductionTitle;

  private IntroductionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView introductionImage, @NonNull AppCompatTextView introductionTitle) {
    this.rootView = rootView;
    this.introductionImage = introductionImage;
    this.introductionTitle = introductionTitle;
  }

  /**
   * A covariant override that narrows the return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroductionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_introduction;
      AppCompatImageView introductionImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (introductionImage == null) {
        break missingId;
      }

      id = R.id.tvIntroductionTitle;
      AppCompatTextView introductionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (introductionTitle == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root of another class fails here
      // with ClassCastException.
      return new IntroductionBinding((RelativeLayout) rootView, introductionImage,
          introductionTitle);
    }
    // For example, if iv_introduction is absent, the title is never looked up and the message ends
    // with "id/iv_introduction", even when tvIntroductionTitle is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
