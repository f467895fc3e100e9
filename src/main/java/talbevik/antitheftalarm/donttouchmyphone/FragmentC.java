/*
 * Defines the fragment-scoped component type: Hilt's fragment component, the entry point behind
 * the fragments' default view model factory, and one injector interface per injected fragment or
 * sheet. A Hilt base such as Hilt_RateStarSheet gets this component through
 * FragmentComponentManager.generatedComponent() and casts it to its own injector. An injected
 * fragment whose injector is missing from the list fails that cast at attach.
 */
package talbevik.antitheftalarm.donttouchmyphone;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.list.WallpaperListFragmentInjector;

/**
 * Hilt_SetWallpaperSheet and Hilt_RateStarSheet cast their component to the two
 * bottom-sheet injectors listed here. Removing either one breaks that sheet's injection.
 */
public abstract class FragmentC
    implements com.ixdavio.FragmentInjector,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent,
        talbevik.antitheftalarm.donttouchmyphone.bottomsheet.SetWallpaperSheetInjector,
        talbevik.antitheftalarm.donttouchmyphone.bottomsheet.RateStarSheetInjector,
        talbevik.antitheftalarm.donttouchmyphone.features.home.home.HomeFragment_GeneratedInjector,
        talbevik.antitheftalarm.donttouchmyphone.features.home.notify.AlertFragment_GeneratedInjector,
        talbevik.antitheftalarm.donttouchmyphone.features.home.notify.NotifyActiveFragment_GeneratedInjector,
        talbevik.antitheftalarm.donttouchmyphone.features.home.notify.NotifyDeactivateFragment_GeneratedInjector,
        talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore.SoundMoreFragment_GeneratedInjector,
        talbevik.antitheftalarm.donttouchmyphone.features.introduction.IntroductionFragmentInjector,
        talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.detail.WallpaperDetailFragmentInjector,
        WallpaperListFragmentInjector {

  /**
   * Hilt creates one component per fragment through this Builder.
   */
  interface Builder extends FragmentComponentBuilder {

    @Override
    FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
  }
}
