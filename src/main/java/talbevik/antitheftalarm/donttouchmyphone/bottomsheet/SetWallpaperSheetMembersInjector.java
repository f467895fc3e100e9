/*
 * Holds the static setter that fills SetWallpaperSheet's one injected field. The
 * RemoteConfigRepository passed in is stored as is, with no null check, and it replaces any
 * earlier value.
 */
package talbevik.antitheftalarm.donttouchmyphone.bottomsheet;

import dagger.MembersInjector;

import config.RemoteConfigRepository;

/**
 * Assigns the field directly, so SetWallpaperSheet.remoteConfigRepository must stay non-private.
 */
public abstract class SetWallpaperSheetMembersInjector implements MembersInjector {
  public static void injectRemoteConfigRepository(
      SetWallpaperSheet setWallpaperSheet, RemoteConfigRepository remoteConfigRepository) {
    setWallpaperSheet.remoteConfigRepository = remoteConfigRepository;
  }
}
