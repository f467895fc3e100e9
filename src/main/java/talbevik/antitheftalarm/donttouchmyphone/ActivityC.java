/*
 * Defines the activity-scoped component type. It joins Hilt's activity component with the entry
 * point behind the activities' default view model factory and the entry point that
 * FragmentComponentManager uses to build fragment components under an activity. Each activity's
 * injector interface is joined in the same way. Its Builder takes the Activity as a bound
 * instance, so bindings in this component can inject the current activity.
 */
package talbevik.antitheftalarm.donttouchmyphone;

import android.app.Activity;

import dagger.BindsInstance;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import home.HomeActivityInjector;

import talbevik.antitheftalarm.donttouchmyphone.dialog.DialogActivityInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.changelanguage.ChangeLanguageActivityInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.introduction.IntroductionActivityInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.setting.SettingActivityInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailActivityInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.splash.SplashActivityInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperActivityInjector;

import talbevik.antitheftalarm.donttouchmyphone.features.removeads.RemoveAdsActivityInjector;

import di.ReasonUninstallActivityInjector;
import di.UninstallActivityInjector;

/**
 * Collects the per-activity injector interfaces into one type. An activity that needs injection
 * adds its injector to this list.
 */
public abstract class ActivityC
    implements ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent,
        DialogActivityInjector,
        ChangeLanguageActivityInjector,
        HomeActivityInjector,
        IntroductionActivityInjector,
        RemoveAdsActivityInjector,
        SettingActivityInjector,
        SoundDetailActivityInjector,
        SplashActivityInjector,
        UninstallActivityInjector,
        ReasonUninstallActivityInjector,
        WallpaperActivityInjector {

  /**
   * Builder is how Hilt creates one component per activity, and activity() is the only step that
   * adds an input.
   */
  interface Builder extends ActivityComponentBuilder {

    @Override
    ActivityComponentBuilder activity(@BindsInstance Activity activity);
  }
}
