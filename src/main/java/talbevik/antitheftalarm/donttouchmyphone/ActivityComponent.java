package talbevik.antitheftalarm.donttouchmyphone;

import android.app.Activity;

import dagger.BindsInstance;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import home.HomeActivityInjector;

import talbevik.antitheftalarm.donttouchmyphone.dialog.DialogActivityInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.changelanguage.ChangeLanguageActivityInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.introduction.IntroductionActivityInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.setting.SettingActivityInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailActivityInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.splash.SplashActivityInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperActivityInjector;

import main.MainActivityInjector;

import settingactive.SettingActiveActivityInjector;
import settingactive.SettingActiveEntryPoint;

/**
 * Collects the per-activity injector interfaces into one type. An activity that needs injection
 * adds its injector to this list.
 */
public abstract class ActivityComponent
    implements d8.a_2,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        h8.a_2,
        DialogActivityInjector,
        ChangeLanguageActivityInjector,
        HomeActivityInjector,
        IntroductionActivityInjector,
        MainActivityInjector,
        SettingActivityInjector,
        SoundDetailActivityInjector,
        SplashActivityInjector,
        SettingActiveActivityInjector,
        SettingActiveEntryPoint,
        WallpaperActivityInjector {

  interface ActivityComponentBuilder extends g8.a_2 {

    @Override
    g8.a_2 a(@BindsInstance Activity activity);
  }
}
