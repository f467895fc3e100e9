/*
 * Declares the single call that fills a WallpaperListFragment's injected fields.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.list;

public interface WallpaperListFragmentInjector {
  void injectWallpaperListFragment(WallpaperListFragment fragment);
}
