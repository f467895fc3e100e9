/*
 * Holds typed references to the six child views of a rating layout whose root is a
 * ConstraintLayout, so callers use fields instead of repeated lookups. The static bind method is
 * the only way to build an instance. It takes a view that is already inflated, looks up each child
 * by resource id in a fixed order and passes them to the private constructor. If any child is
 * absent, it throws a NullPointerException that names the first id it could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import antitheftalarm.donttouchmyphone.talbevik.R;

import com.ixdavio.customviews.ratingBar.CustomRatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnRateAction;

  @NonNull
  public final AppCompatImageView imgEmoji;

  @NonNull
  public final CustomRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView tvRateMessage;

  @NonNull
  public final AppCompatTextView tvRatingForUs;

  @NonNull
  public final AppCompatTextView tvTitle;

  private RatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnRateAction, @NonNull AppCompatImageView imgEmoji,
      @NonNull CustomRatingBar ratingBar, @NonNull AppCompatTextView tvRateMessage,
      @NonNull AppCompatTextView tvRatingForUs, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnRateAction = btnRateAction;
    this.imgEmoji = imgEmoji;
    this.ratingBar = ratingBar;
    this.tvRateMessage = tvRateMessage;
    this.tvRatingForUs = tvRatingForUs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed,
    // which the error message below needs.
    int id;
    missingId: {
      id = R.id.btnRateAction;
      // Returns null when nothing under the root carries this id. The generic result is cast to
      // the declared type on assignment, so a view of an unrelated class with this id throws
      // ClassCastException instead.
      AppCompatTextView btnRateAction = ViewBindings.findChildViewById(rootView, id);
      if (btnRateAction == null) {
        break missingId;
      }

      id = R.id.imgEmoji;
      AppCompatImageView imgEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoji == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      CustomRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvRateMessage;
      AppCompatTextView tvRateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRateMessage == null) {
        break missingId;
      }

      id = R.id.tvRatingForUs;
      AppCompatTextView tvRatingForUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingForUs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // when all six children were found.
      return new RatingBinding((ConstraintLayout) rootView, btnRateAction, imgEmoji, ratingBar,
          tvRateMessage, tvRatingForUs, tvTitle);
    }
    // Reached only through a break. For example, if imgEmoji is absent, id still equals
    // R.id.imgEmoji and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
