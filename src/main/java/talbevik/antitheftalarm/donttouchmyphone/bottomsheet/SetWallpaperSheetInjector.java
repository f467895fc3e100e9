package talbevik.antitheftalarm.donttouchmyphone.bottomsheet;

/**
 * This is the cast target in Hilt_SetWallpaperSheet.inject. It fills a SetWallpaperSheet's
 * fields.
 */
public interface SetWallpaperSheetInjector {

  void injectSetWallpaperSheet(SetWallpaperSheet setWallpaperSheet);
}
