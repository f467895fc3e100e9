package talbevik.antitheftalarm.donttouchmyphone;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.list.WallpaperListFragmentInjector;

/**
 * BaseBottomSheetFragment and BaseBottomSheetFragmentAlt cast their component to the two
 * bottom-sheet injectors listed here. Removing either one breaks that sheet's injection.
 */
public abstract class FragmentComponent
    implements com.ixdavio.FragmentInjector,
        d8.c_2,
        DefaultViewModelFactories.FragmentEntryPoint,
        h8.a_2,
        talbevik.antitheftalarm.donttouchmyphone.bottomsheet.BottomSheetActivityInjector,
        talbevik.antitheftalarm.donttouchmyphone.bottomsheet.BottomSheetFragmentInjector,
        talbevik.antitheftalarm.donttouchmyphone.features.home.home.HomeFragment_GeneratedInjector,
        talbevik.antitheftalarm.donttouchmyphone.features.home.notify.NotifyFirstFragment_GeneratedInjector,
        talbevik.antitheftalarm.donttouchmyphone.features.home.notify.NotifySecondFragment_GeneratedInjector,
        talbevik.antitheftalarm.donttouchmyphone.features.home.notify.NotifyThirdFragment_GeneratedInjector,
        talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore.SoundMoreFragment_GeneratedInjector,
        talbevik.antitheftalarm.donttouchmyphone.features.introduction.IntroductionFragmentInjector,
        talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.detail.WallpaperDetailFragmentInjector,
        WallpaperListFragmentInjector {

  interface FragmentComponentBuilder extends g8.c_2 {

    @Override
    g8.c_2 a(@BindsInstance Fragment fragment);
  }
}
