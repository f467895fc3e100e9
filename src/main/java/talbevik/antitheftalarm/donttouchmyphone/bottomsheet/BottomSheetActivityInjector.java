package talbevik.antitheftalarm.donttouchmyphone.bottomsheet;

/**
 * This is the cast target in BaseBottomSheetFragment.inject. It fills a SetWallpaperSheet's
 * fields.
 */
public interface BottomSheetActivityInjector {

  void injectSetWallpaperSheet(SetWallpaperSheet setWallpaperSheet);
}
