/*
 * Binds a wallpaper bottom sheet rooted in a RelativeLayout: a title, a drag handle and three text
 * options for setting the wallpaper on the home screen, the lock screen or both. bind looks up the
 * five children in field order and returns an instance only if every one is present; the first id
 * with no matching child is turned into a resource name and thrown in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antitheftalarm.donttouchmyphone.talbevik.R;

public final class WallpaperBottomSheetBinding implements ViewBinding {

  @NonNull private final RelativeLayout rootView;

  @NonNull public final AppCompatTextView tvSetWallpaperBoth;

  @NonNull public final AppCompatTextView tvSetWallpaperHome;

  @NonNull public final AppCompatTextView tvSetWallpaperLock;

  @NonNull public final AppCompatTextView tvTitleBottomSheetSetWallpaper;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup, and callers get no
   * widget-specific methods from it.
   */
  @NonNull public final View vDragHandle;

  private WallpaperBottomSheetBinding(
      @NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvSetWallpaperBoth,
      @NonNull AppCompatTextView tvSetWallpaperHome,
      @NonNull AppCompatTextView tvSetWallpaperLock,
      @NonNull AppCompatTextView tvTitleBottomSheetSetWallpaper,
      @NonNull View vDragHandle) {
    this.rootView = rootView;
    this.tvSetWallpaperBoth = tvSetWallpaperBoth;
    this.tvSetWallpaperHome = tvSetWallpaperHome;
    this.tvSetWallpaperLock = tvSetWallpaperLock;
    this.tvTitleBottomSheetSetWallpaper = tvTitleBottomSheetSetWallpaper;
    this.vDragHandle = vDragHandle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The three option texts are checked before the title and the drag handle, so a layout
      // missing both a text option and the handle reports the text option.
      id = R.id.tvSetWallpaperBoth;
      AppCompatTextView tvSetWallpaperBoth = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWallpaperBoth == null) {
        break missingId;
      }

      id = R.id.tvSetWallpaperHome;
      AppCompatTextView tvSetWallpaperHome = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWallpaperHome == null) {
        break missingId;
      }

      id = R.id.tvSetWallpaperLock;
      AppCompatTextView tvSetWallpaperLock = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWallpaperLock == null) {
        break missingId;
      }

      id = R.id.tvTitleBottomSheetSetWallpaper;
      AppCompatTextView tvTitleBottomSheetSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBottomSheetSetWallpaper == null) {
        break missingId;
      }

      id = R.id.vDragHandle;
      View vDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (vDragHandle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast runs only after all five children were found,
      // so a wrong root type shows up as ClassCastException rather than as the missing-id error.
      return new WallpaperBottomSheetBinding(
          (RelativeLayout) rootView,
          tvSetWallpaperBoth,
          tvSetWallpaperHome,
          tvSetWallpaperLock,
          tvTitleBottomSheetSetWallpaper,
          vDragHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
