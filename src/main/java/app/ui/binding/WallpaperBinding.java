/*
 * Wraps the wallpaper screen layout, rooted in a RelativeLayout, exposing a fragment container and
 * a loading frame. The inflate overloads build R.layout.activity_wallpaper, attach only on request
 * and pass the root to bind. bind requires both ids and throws a NullPointerException naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import antitheftalarm.donttouchmyphone.talbevik.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WallpaperBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a FragmentContainerView, so the view with this id in the layout must be of that
   * class.
   */
  @NonNull
  public final FragmentContainerView containerWallpaper;

  @NonNull
  public final FrameLayout loading;

  private WallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView containerWallpaper, @NonNull FrameLayout loading) {
    this.rootView = rootView;
    this.containerWallpaper = containerWallpaper;
    this.loading = loading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true it must be non-null,
    // or the add below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerWallpaper;
      FragmentContainerView containerWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (containerWallpaper == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Unlike the other screens, this root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new WallpaperBinding((RelativeLayout) rootView, containerWallpaper, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
