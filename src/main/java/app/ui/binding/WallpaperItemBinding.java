/*
 * Binds the wallpaper item layout, whose FrameLayout root holds a WallpaperImageView under the
 * ivImage id. inflate inflates the layout and hands it to bind, which throws a
 * NullPointerException naming ivImage if that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import antitheftalarm.donttouchmyphone.talbevik.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import talbevik.antitheftalarm.donttouchmyphone.customviews.WallpaperImageView;

public final class WallpaperItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * The same object as the root, exposed a second time under this name.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final WallpaperImageView wallpaperImage;

  private WallpaperItemBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout frameContainer, @NonNull WallpaperImageView wallpaperImage) {
    this.rootLayout = rootLayout;
    this.frameContainer = frameContainer;
    this.wallpaperImage = wallpaperImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root and not parent reaches bind; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as frameContainer, so a root that is not a FrameLayout fails here
      // with ClassCastException before any lookup.
      FrameLayout frameContainer = (FrameLayout) rootView;
      id = R.id.ivImage;
      WallpaperImageView wallpaperImage = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperImage == null) {
        break missingId;
      }

      return new WallpaperItemBinding((FrameLayout) rootView, frameContainer, wallpaperImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
