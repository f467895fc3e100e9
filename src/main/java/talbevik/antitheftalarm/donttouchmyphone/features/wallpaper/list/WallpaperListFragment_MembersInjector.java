/*
 * Stores a WallpaperRepository in the fragment's firebaseStoreManager field; the call is a plain
 * assignment, so repeating it overwrites.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.list;

import dagger.MembersInjector;

import wallpaper.sync.WallpaperRepository;

public abstract class WallpaperListFragment_MembersInjector implements MembersInjector {
  public static void injectWallpaperRepository(WallpaperListFragment instance,
      WallpaperRepository firebaseStoreManager) {
    instance.firebaseStoreManager = firebaseStoreManager;
  }
}
