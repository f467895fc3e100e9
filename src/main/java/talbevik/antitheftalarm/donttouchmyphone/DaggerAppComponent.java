/*
 * Builds the app's object graph and sets fields on Android objects handed to it. Builder yields an
 * AppComponentImpl, and its nested builders create ActivityRetainedCImpl, ActivityCImpl,
 * FragmentCImpl, ServiceCImpl and ViewModelCImpl instances, each holding references to its
 * parents. Shared services sit in AppComponentImpl as DoubleCheck-wrapped SwitchingProviders, so
 * each is built on its first get() and reused by every child, which reaches it through the static
 * ...Of accessors. The alarm helpers and NotificationHelper are not cached and are built fresh for
 * every injection, and each view model provider builds a new object per get(). An
 * ApplicationContextModule must be supplied before build(), and children must come from their
 * parent's builder so they see the parent's cache.
 */
package talbevik.antitheftalarm.donttouchmyphone;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import app.ads.AdMobManager;
import app.alarm.AlarmSoundPlayer;
import app.alarm.MotionSensorListener;
import app.alarm.NotificationHelper;
import app.alarm.TorchFlasher;
import app.alarm.VibrationController;
import billing.BillingManager;
import ads.AdsManager;
import config.RemoteConfigRepository;
import di.ApplicationModule;
import di.ApplicationModule_ProvideMoshiFactory;
import app.executor.AppExecutors;
import home.HomeActivityMembersInjector;
import home.HomeSharedViewModelKey;
import app.config.mapper.AdPlaceConfigMapper;
import app.config.mapper.AppConfigMapper;
import app.config.mapper.AppOpenAdConfigMapper;
import app.config.mapper.BannerAdConfigMapper;
import app.config.mapper.IAPConfigMapper;
import app.config.mapper.InterstitialAdConfigMapper;
import app.config.mapper.NativeAdConfigMapper;
import app.config.mapper.PreventAdClickConfigMapper;
import app.config.mapper.RequestConsentConfigMapper;
import app.config.mapper.RewardedAdConfigMapper;
import app.config.mapper.RewardedInterstitialAdConfigMapper;
import app.config.mapper.SplashScreenConfigMapper;
import network.NetworkConnectionManager;
import receiver.BootReceiver_MembersInjector;
import receiver.RelaunchServiceReceiver_MembersInjector;
import removeads.RemoveAdsViewModelKey;
import wallpaper.sync.WallpaperRepository;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.jsg.core.billing.BillingDataSource;
import com.ixdavio.AnalyticsLogger;
import com.ixdavio.AppPreferences;
import com.ixdavio.BaseSimpleActivity_MembersInjector;
import com.ixdavio.fragment.BaseFragment;
import com.ixdavio.BaseActivity_MembersInjector;
import com.ixdavio.FirebaseAnalyticsLogger;
import com.ixdavio.FragmentMembersInjector;
import com.ixdavio.admob.AppOpenAdManager;
import com.ixdavio.data.RemoteConfigService;
import com.ixdavio.fragment.BaseFragmentMembersInjector;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import talbevik.antitheftalarm.donttouchmyphone.bottomsheet.RateStarSheet;
import talbevik.antitheftalarm.donttouchmyphone.bottomsheet.RateStarSheetMembersInjector;
import talbevik.antitheftalarm.donttouchmyphone.bottomsheet.SetWallpaperSheet;
import talbevik.antitheftalarm.donttouchmyphone.bottomsheet.SetWallpaperSheetMembersInjector;
import talbevik.antitheftalarm.donttouchmyphone.dialog.DialogPermissionGuide;
import talbevik.antitheftalarm.donttouchmyphone.features.changelanguage.ChangeLanguageActivity;
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeActivity;
import talbevik.antitheftalarm.donttouchmyphone.features.home.HomeSharedViewModel;
import talbevik.antitheftalarm.donttouchmyphone.features.home.home.HomeFragment;
import talbevik.antitheftalarm.donttouchmyphone.features.home.home.HomeFragment_MembersInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.home.notify.AlertFragment;
import talbevik.antitheftalarm.donttouchmyphone.features.home.notify.NotifyActiveFragment;
import talbevik.antitheftalarm.donttouchmyphone.features.home.notify.NotifyDeactivateFragment;
import talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore.SoundMoreFragment;
import talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore.SoundMoreViewModel;
import talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore.SoundMoreModule_ProvideViewModelNameFactory;
import talbevik.antitheftalarm.donttouchmyphone.features.introduction.IntroductionActivity;
import talbevik.antitheftalarm.donttouchmyphone.features.introduction.IntroductionFragment;
import talbevik.antitheftalarm.donttouchmyphone.features.introduction.IntroductionFragmentMembersInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.removeads.RemoveAdsActivity;
import talbevik.antitheftalarm.donttouchmyphone.features.removeads.RemoveAdsViewModel;
import talbevik.antitheftalarm.donttouchmyphone.features.setting.SettingActivity;
import talbevik.antitheftalarm.donttouchmyphone.features.setting.SettingActivityMembersInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailActivity;
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailActivityMembersInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailViewModel;
import talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailViewModelKey;
import talbevik.antitheftalarm.donttouchmyphone.features.splash.SplashActivity;
import talbevik.antitheftalarm.donttouchmyphone.features.splash.SplashActivityMembersInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.splash.SplashViewModel;
import talbevik.antitheftalarm.donttouchmyphone.features.splash.SplashViewModelNameProvider;
import talbevik.antitheftalarm.donttouchmyphone.features.uninstall.ReasonUninstallActivity;
import talbevik.antitheftalarm.donttouchmyphone.features.uninstall.UninstallActivity;
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperActivity;
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperActivityMembersInjector;
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperShareViewModel;
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperShareViewModelNameProvider;
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.detail.WallpaperDetailFragment;
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.list.WallpaperListFragment;
import talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.list.WallpaperListFragment_MembersInjector;
import talbevik.antitheftalarm.donttouchmyphone.receiver.BootReceiver;
import talbevik.antitheftalarm.donttouchmyphone.receiver.RelaunchServiceReceiver;
import talbevik.antitheftalarm.donttouchmyphone.service.FCMService;
import talbevik.antitheftalarm.donttouchmyphone.service.FCMService_MembersInjector;
import talbevik.antitheftalarm.donttouchmyphone.service.MyService;
import talbevik.antitheftalarm.donttouchmyphone.service.MyService_MembersInjector;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Only a holder for the nested types. The private constructor leaves builder() as the single way
 * in, and AppComponentImpl is the root that owns every cached provider.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a new Builder, and each build() makes a separate AppComponentImpl with its
   * own provider caches. Two components built this way would hold two AppPreferences, two
   * RemoteConfigRepository and so on, so the app should build only one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two modules the root needs. Only applicationContextModule has a setter, and
   * build() fills in appModule itself.
   */
  public static final class Builder {
    /**
     * Stays null until build(). No method here assigns it, so build() always uses a fresh
     * ApplicationModule, and Moshi is later obtained from that module.
     */
    private ApplicationModule appModule;

    /**
     * Required input. Every Context and Application handed to the graph is read from this module,
     * so the component cannot be built without it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on a null argument, so the field is never set to
     * null through this path. A second call replaces the first value, and the builder is returned
     * for chaining.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppComponent build() {
      // Falls back to a default module when none was set. As the class stands, this branch always
      // runs on the first build().
      if (appModule == null) {
        this.appModule = new ApplicationModule();
      }
      // Throws IllegalStateException if applicationContextModule was never set. The error surfaces
      // here rather than later, on the first get() that needs a Context.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The AppComponentImpl constructor only wires providers and creates no service, so build()
      // stays cheap, and objects are built on first use.
      return new AppComponentImpl(appModule, applicationContextModule);
    }
  }

  /**
   * Takes no inputs besides the root. Every build() returns a new ActivityRetainedCImpl with its
   * own ActivityRetainedLifecycle cache, while all of them share the root's singletons.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedC build() {
      // A new instance on every call. Callers that need one retained scope across configuration
      // changes must keep the returned object themselves.
      return new ActivityRetainedCImpl(appComponentImpl);
    }
  }

  /**
   * Requires the Service before build(). ServiceCImpl takes the root reference only, so services
   * share the app-level singletons but get their own alarm helpers.
   */
  private static final class ServiceCBuilder implements ServiceC.Builder {
    private final AppComponentImpl appComponentImpl;

    private Service service;

    private ServiceCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects null at once with NullPointerException, so a missing service is reported at the
      // setter instead of in build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceC build() {
      // Throws IllegalStateException when service(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(appComponentImpl, service);
    }
  }

  /**
   * Carries all three ancestors so that FragmentCImpl can reach app singletons and delegate view
   * model lookup to its activity.
   */
  private static final class FragmentCBuilder implements FragmentC.Builder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected with NullPointerException; the builder is returned for chaining.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentC build() {
      // build() fails with IllegalStateException unless fragment(...) was called first. On
      // success, the same ancestor references captured at construction are passed down.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Made by ActivityRetainedCImpl.activityComponentBuilder, so each activity component is tied to
   * one retained component and, through it, to the root.
   */
  private static final class ActivityCBuilder implements ActivityC.Builder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null activities are rejected here with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityC build() {
      // Throws IllegalStateException if activity(...) was skipped. The ActivityCImpl created next
      // does not build any service in its constructor.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponentImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Sets fields on fragments and bottom sheets. App-wide values come from the root's cached
   * providers, so every fragment sees the same instances as its activity. View model lookup is
   * delegated to the parent ActivityCImpl.
   */
  private static final class FragmentCImpl extends FragmentC {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self reference kept for symmetry with the other levels. It holds the same object as this.
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Only the three ancestors are stored. The fragment passed to the builder is not kept by this
     * object.
     */
    private FragmentCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Sets the six base fields through BaseFragmentMembersInjector. Each value is get() on a
     * DoubleCheck provider, so all fragments receive the same AppPreferences, AdsManager, logger,
     * remote config repository, network manager and executors. The NotifyActive, NotifyDeactivate,
     * SoundMore and WallpaperDetail methods below set the same six fields.
     */
    private AlertFragment injectAlertFragment2(AlertFragment instance) {
      BaseFragmentMembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAppExecutors(instance, DaggerAppComponent.AppComponentImpl.appExecutorsProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * Same six base fields as AlertFragment, plus AppOpenAdManager.
     */
    private HomeFragment injectHomeFragment2(HomeFragment instance) {
      BaseFragmentMembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAppExecutors(instance, DaggerAppComponent.AppComponentImpl.appExecutorsProviderOf(appComponentImpl).get());
      // On a cold root, this get() builds 19 objects: the 17 behind RemoteConfigRepository, then
      // AdMobManager, then AppOpenAdManager. If another screen ran first, it returns the cached
      // instance.
      HomeFragment_MembersInjector.injectAppOpenAdManager(instance, DaggerAppComponent.AppComponentImpl.appOpenAdManagerProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * Identical to the AlertFragment method: the six base fields and nothing more.
     */
    private NotifyActiveFragment injectNotifyActiveFragment2(NotifyActiveFragment instance) {
      BaseFragmentMembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAppExecutors(instance, DaggerAppComponent.AppComponentImpl.appExecutorsProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * Identical to the AlertFragment method: only the six base fields.
     */
    private NotifyDeactivateFragment injectNotifyDeactivateFragment2(
        NotifyDeactivateFragment instance) {
      BaseFragmentMembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAppExecutors(instance, DaggerAppComponent.AppComponentImpl.appExecutorsProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * The sheets do not use BaseFragmentMembersInjector. This one receives only the remote config
     * repository.
     */
    private SetWallpaperSheet injectSetWallpaperSheet2(SetWallpaperSheet instance) {
      // This get() returns the same repository instance the fragments and activities hold. On a
      // cold root it builds the 17-object config chain.
      SetWallpaperSheetMembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * Only the six base fields. SoundMoreFragment obtains any view model through
     * getHiltInternalFactoryFactory, not through fields set here.
     */
    private SoundMoreFragment injectSoundMoreFragment2(SoundMoreFragment instance) {
      BaseFragmentMembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAppExecutors(instance, DaggerAppComponent.AppComponentImpl.appExecutorsProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * Only the six base fields are set, in the same order as every other
     * BaseFragmentMembersInjector user here.
     */
    private WallpaperDetailFragment injectWallpaperDetailFragment2(
        WallpaperDetailFragment instance) {
      BaseFragmentMembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAppExecutors(instance, DaggerAppComponent.AppComponentImpl.appExecutorsProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * The six base fields plus WallpaperRepository.
     */
    private WallpaperListFragment injectWallpaperListFragment2(WallpaperListFragment instance) {
      BaseFragmentMembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      BaseFragmentMembersInjector.injectAppExecutors(instance, DaggerAppComponent.AppComponentImpl.appExecutorsProviderOf(appComponentImpl).get());
      // WallpaperRepository is cached at the root, so this fragment, SplashActivity and the view
      // models of cases 0 and 5 all share one instance. Its first get() also pulls in
      // RemoteConfigRepository and AppPreferences.
      WallpaperListFragment_MembersInjector.injectWallpaperRepository(instance, DaggerAppComponent.AppComponentImpl.wallpaperRepositoryProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * BaseFragment goes through FragmentMembersInjector, not BaseFragmentMembersInjector, and
     * receives only the remote config repository. The other five base fields are not set by this
     * path.
     */
    private BaseFragment injectBaseFragment2(BaseFragment instance) {
      FragmentMembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * Preferences and the remote config repository are set.
     */
    private RateStarSheet injectRateStarSheet2(RateStarSheet instance) {
      RateStarSheetMembersInjector.injectAppPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      RateStarSheetMembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * Only the remote config repository is set, as with the wallpaper sheet above.
     */
    private IntroductionFragment injectIntroductionFragment2(IntroductionFragment instance) {
      // The repository comes from the same cached provider as every other user, so config changes
      // seen here match what activities see.
      IntroductionFragmentMembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * Fragments share the activity's factory. The view model key set and the ViewModelCBuilder are
     * tied to the activity's retained component, not to this fragment.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each public inject method is an entry point declared on FragmentC. It forwards to the
     * matching ...2 method and discards the returned instance, since the fields are set on the
     * object passed in.
     */
    @Override
    public void injectIntroductionFragment(IntroductionFragment arg0) {
      injectIntroductionFragment2(arg0);
    }

    @Override
    public void injectWallpaperDetailFragment(WallpaperDetailFragment arg0) {
      injectWallpaperDetailFragment2(arg0);
    }

    @Override
    public void injectSoundMoreFragment(SoundMoreFragment arg0) {
      injectSoundMoreFragment2(arg0);
    }

    @Override
    public void injectWallpaperListFragment(WallpaperListFragment arg0) {
      injectWallpaperListFragment2(arg0);
    }

    @Override
    public void injectAlertFragment(AlertFragment arg0) {
      injectAlertFragment2(arg0);
    }

    @Override
    public void injectHomeFragment(HomeFragment arg0) {
      injectHomeFragment2(arg0);
    }

    /**
     * Used for a plain BaseFragment, so only the remote config field is set. A subclass routed
     * here would miss its own fields.
     */
    @Override
    public void injectBaseFragment(BaseFragment arg0) {
      injectBaseFragment2(arg0);
    }

    @Override
    public void injectRateStarSheet(RateStarSheet arg0) {
      injectRateStarSheet2(arg0);
    }

    @Override
    public void injectSetWallpaperSheet(SetWallpaperSheet arg0) {
      injectSetWallpaperSheet2(arg0);
    }

    @Override
    public void injectNotifyDeactivateFragment(NotifyDeactivateFragment arg0) {
      injectNotifyDeactivateFragment2(arg0);
    }

    @Override
    public void injectNotifyActiveFragment(NotifyActiveFragment arg0) {
      injectNotifyActiveFragment2(arg0);
    }
  }

  /**
   * Sets fields on activities and serves the view model factory. Each ActivityCImpl points at one
   * ActivityRetainedCImpl, and the ViewModelCBuilder it creates is bound to that retained
   * component.
   */
  private static final class ActivityCImpl extends ActivityC {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference handed to FragmentCBuilder so that fragments can delegate back to this
     * activity.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * The activity argument is not stored. Only the root and the retained component are needed by
     * the methods below.
     */
    private ActivityCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * This is the BaseSimpleActivity_MembersInjector set of six singletons. IntroductionActivity,
     * ReasonUninstall, RemoveAds and Uninstall receive the same set.
     */
    private ChangeLanguageActivity injectChangeLanguageActivity2(ChangeLanguageActivity instance) {
      BaseSimpleActivity_MembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.AppComponentImpl.appExecutorsProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * DialogPermissionGuide is a plain AppCompatActivity with no injected fields.
     */
    private DialogPermissionGuide injectDialogPermissionGuide2(DialogPermissionGuide instance) {
      return instance;
    }

    /**
     * HomeActivity and WallpaperActivity use BaseActivity_MembersInjector for three fields
     * and their own injector for the rest. They never receive AppExecutors.
     */
    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      // Three base fields come from BaseActivity_MembersInjector, the rest from
      // HomeActivityMembersInjector. All values except NotificationHelper come from root caches.
      BaseActivity_MembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseActivity_MembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      BaseActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      HomeActivityMembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      HomeActivityMembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      HomeActivityMembersInjector.injectAppOpenAdManager(instance, DaggerAppComponent.AppComponentImpl.appOpenAdManagerProviderOf(appComponentImpl).get());
      // Not cached: notificationHelperOf builds a new NotificationHelper on every call. This
      // activity, App, FCMService and MyService each hold their own instance.
      HomeActivityMembersInjector.injectNotificationHelper(instance, DaggerAppComponent.AppComponentImpl.notificationHelperOf(appComponentImpl));
      return instance;
    }

    /**
     * The same six BaseSimpleActivity_MembersInjector fields as ChangeLanguageActivity, in the
     * same order.
     */
    private IntroductionActivity injectIntroductionActivity2(IntroductionActivity instance) {
      BaseSimpleActivity_MembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.AppComponentImpl.appExecutorsProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      return instance;
    }

    private ReasonUninstallActivity injectReasonUninstallActivity2(
        ReasonUninstallActivity instance) {
      BaseSimpleActivity_MembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.AppComponentImpl.appExecutorsProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      return instance;
    }

    private RemoveAdsActivity injectRemoveAdsActivity2(RemoveAdsActivity instance) {
      BaseSimpleActivity_MembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.AppComponentImpl.appExecutorsProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * Six base fields plus a torch and a vibration helper.
     */
    private SettingActivity injectSettingActivity2(SettingActivity instance) {
      BaseSimpleActivity_MembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.AppComponentImpl.appExecutorsProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      // torchFlasher() and vibrationController() build new objects on every call, so
      // SettingActivity's helpers are distinct from those in SoundDetailActivity and in MyService.
      SettingActivityMembersInjector.injectTorchFlasher(instance, torchFlasher());
      SettingActivityMembersInjector.injectVibrationController(instance, vibrationController());
      return instance;
    }

    /**
     * Six base fields plus three alarm helpers. All three are new per injection, so sound and
     * vibration started here are separate objects from those owned by MyService.
     */
    private SoundDetailActivity injectSoundDetailActivity2(SoundDetailActivity instance) {
      BaseSimpleActivity_MembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.AppComponentImpl.appExecutorsProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      SoundDetailActivityMembersInjector.injectAlarmSoundPlayer(instance, alarmSoundPlayer());
      SoundDetailActivityMembersInjector.injectTorchFlasher(instance, torchFlasher());
      SoundDetailActivityMembersInjector.injectVibrationController(instance, vibrationController());
      return instance;
    }

    /**
     * Uses only SplashActivityMembersInjector for seven fields. Unlike the BaseSimpleActivity
     * users, it receives AppOpenAdManager and WallpaperRepository and receives no AppExecutors.
     */
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      // The order matters only for build cost. This first get() may build the whole 18-object
      // AdsManager chain, and the later AppOpenAdManager and repository gets then reuse it.
      SplashActivityMembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      SplashActivityMembersInjector.injectAppOpenAdManager(instance, DaggerAppComponent.AppComponentImpl.appOpenAdManagerProviderOf(appComponentImpl).get());
      SplashActivityMembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      SplashActivityMembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      SplashActivityMembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      SplashActivityMembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      SplashActivityMembersInjector.injectWallpaperRepository(instance, DaggerAppComponent.AppComponentImpl.wallpaperRepositoryProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * The six base fields only, like ReasonUninstallActivity.
     */
    private UninstallActivity injectUninstallActivity2(UninstallActivity instance) {
      BaseSimpleActivity_MembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectAppExecutors(instance, DaggerAppComponent.AppComponentImpl.appExecutorsProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      BaseSimpleActivity_MembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * Mirrors HomeActivity: three base fields, then preferences, remote config and
     * AppOpenAdManager from its own injector. There is no NotificationHelper and no AppExecutors.
     */
    private WallpaperActivity injectWallpaperActivity2(WallpaperActivity instance) {
      BaseActivity_MembersInjector.injectAdsManager(instance, DaggerAppComponent.AppComponentImpl.adsManagerProviderOf(appComponentImpl).get());
      BaseActivity_MembersInjector.injectNetworkConnectionManager(instance, DaggerAppComponent.AppComponentImpl.networkConnectionManagerProviderOf(appComponentImpl).get());
      BaseActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      WallpaperActivityMembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      WallpaperActivityMembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      WallpaperActivityMembersInjector.injectAppOpenAdManager(instance, DaggerAppComponent.AppComponentImpl.appOpenAdManagerProviderOf(appComponentImpl).get());
      return instance;
    }

    /**
     * Builds a new player with the application Context on every call. Nothing here caches it, so
     * each SoundDetailActivity injection gets its own.
     */
    private AlarmSoundPlayer alarmSoundPlayer() {
      return new AlarmSoundPlayer(ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.AppComponentImpl.applicationContextModuleOf(appComponentImpl)));
    }

    /**
     * Each call builds a new controller, with the same application Context as the other helpers.
     */
    private VibrationController vibrationController() {
      return new VibrationController(ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.AppComponentImpl.applicationContextModuleOf(appComponentImpl)));
    }

    /**
     * Each call builds a new flasher. SettingActivity and SoundDetailActivity each call this once
     * per injection.
     */
    private TorchFlasher torchFlasher() {
      return new TorchFlasher(ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.AppComponentImpl.applicationContextModuleOf(appComponentImpl)));
    }

    /**
     * Every call builds a new key set and a new ViewModelCBuilder bound to this activity's
     * retained component. The view models are then created through
     * ViewModelCImpl.getHiltViewModelMap.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl));
    }

    /**
     * The public inject methods are the entry points declared on ActivityC. Each forwards to its
     * ...2 method and discards the returned instance.
     */
    @Override
    public void injectDialogPermissionGuide(DialogPermissionGuide arg0) {
      injectDialogPermissionGuide2(arg0);
    }

    @Override
    public void injectWallpaperActivity(WallpaperActivity arg0) {
      injectWallpaperActivity2(arg0);
    }

    @Override
    public void injectUninstallActivity(UninstallActivity arg0) {
      injectUninstallActivity2(arg0);
    }

    @Override
    public void injectHomeActivity(HomeActivity arg0) {
      injectHomeActivity2(arg0);
    }

    @Override
    public void injectReasonUninstallActivity(ReasonUninstallActivity arg0) {
      injectReasonUninstallActivity2(arg0);
    }

    @Override
    public void injectSplashActivity(SplashActivity arg0) {
      injectSplashActivity2(arg0);
    }

    @Override
    public void injectChangeLanguageActivity(ChangeLanguageActivity arg0) {
      injectChangeLanguageActivity2(arg0);
    }

    @Override
    public void injectSettingActivity(SettingActivity arg0) {
      injectSettingActivity2(arg0);
    }

    @Override
    public void injectRemoveAdsActivity(RemoveAdsActivity arg0) {
      injectRemoveAdsActivity2(arg0);
    }

    /**
     * Each call gives a new FragmentCBuilder that carries this activity, so every fragment
     * component made from it delegates view model lookup here.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectIntroductionActivity(IntroductionActivity arg0) {
      injectIntroductionActivity2(arg0);
    }

    @Override
    public void injectSoundDetailActivity(SoundDetailActivity arg0) {
      injectSoundDetailActivity2(arg0);
    }

    /**
     * Six names, one for each view model in ViewModelCImpl. The trailing empty array fills the
     * varargs slot of ImmutableSet.of, and duplicates would be collapsed. A view model added to
     * getHiltViewModelMap also needs its name here.
     */
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(HomeSharedViewModelKey.getHomeSharedViewModelName(), RemoveAdsViewModelKey.getRemoveAdsViewModelName(), SoundDetailViewModelKey.viewModelName(), SoundMoreModule_ProvideViewModelNameFactory.provideViewModelName(), SplashViewModelNameProvider.getSplashViewModelName(), WallpaperShareViewModelNameProvider.getWallpaperShareViewModelName(), new String[0]);
    }
  }

  /**
   * Sets fields on the two services. It holds only the root, so the services share the app
   * singletons but get their own NotificationHelper and alarm helpers.
   */
  private static final class ServiceCImpl extends ServiceC {
    private final AppComponentImpl appComponentImpl;

    private final ServiceCImpl serviceCImpl = this;

    /**
     * The Service argument is not stored; injection needs only the root.
     */
    private ServiceCImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Entry points declared on ServiceC. Each forwards to its private ...2 method.
     */
    @Override
    public void injectFCMService(FCMService arg0) {
      injectFCMService2(arg0);
    }

    @Override
    public void injectMyService(MyService arg0) {
      injectMyService2(arg0);
    }

    /**
     * FCMService receives only a NotificationHelper, built new for this injection.
     */
    private FCMService injectFCMService2(FCMService instance) {
      FCMService_MembersInjector.injectNotificationHelper(instance, DaggerAppComponent.AppComponentImpl.notificationHelperOf(appComponentImpl));
      return instance;
    }

    /**
     * Sets eight fields. The first three are shared root singletons. The five helpers (vibration,
     * torch, sound, notification, motion sensor) are new objects per injection, so a re-created
     * service starts with fresh helpers.
     */
    private MyService injectMyService2(MyService instance) {
      MyService_MembersInjector.injectPreferences(instance, DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(appComponentImpl).get());
      MyService_MembersInjector.injectRemoteConfigRepository(instance, DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(appComponentImpl).get());
      MyService_MembersInjector.injectAnalyticsLogger(instance, DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(appComponentImpl).get());
      MyService_MembersInjector.injectVibrationController(instance, vibrationController());
      MyService_MembersInjector.injectTorchFlasher(instance, torchFlasher());
      MyService_MembersInjector.injectAlarmSoundPlayer(instance, alarmSoundPlayer());
      MyService_MembersInjector.injectNotificationHelper(instance, DaggerAppComponent.AppComponentImpl.notificationHelperOf(appComponentImpl));
      // The motion sensor listener is built only at this level; no activity receives one.
      MyService_MembersInjector.injectMotionSensorListener(instance, motionSensorListener());
      return instance;
    }

    /**
     * Same construction as ActivityCImpl.torchFlasher, but a separate method, so service and
     * activity never share a flasher.
     */
    private TorchFlasher torchFlasher() {
      return new TorchFlasher(ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.AppComponentImpl.applicationContextModuleOf(appComponentImpl)));
    }

    /**
     * New listener with the application Context on every call. MyService is its only consumer.
     */
    private MotionSensorListener motionSensorListener() {
      return new MotionSensorListener(ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.AppComponentImpl.applicationContextModuleOf(appComponentImpl)));
    }

    private VibrationController vibrationController() {
      return new VibrationController(ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.AppComponentImpl.applicationContextModuleOf(appComponentImpl)));
    }

    private AlarmSoundPlayer alarmSoundPlayer() {
      return new AlarmSoundPlayer(ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.AppComponentImpl.applicationContextModuleOf(appComponentImpl)));
    }
  }

  /**
   * Both the SavedStateHandle and the ViewModelLifecycle must be set before build(). The retained
   * component is passed through unchanged to ViewModelCImpl.
   */
  private static final class ViewModelCBuilder implements ViewModelC.Builder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected with NullPointerException. The handle later reaches HomeSharedViewModel
      // and WallpaperShareViewModel.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // The lifecycle is null-checked and required, but ViewModelCImpl only forwards it to
      // initialize.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelC build() {
      // Either missing value throws IllegalStateException, naming the class that was not set.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * One instance per view model request. It holds six providers, keyed by view model class name,
   * and its SavedStateHandle is shared by the view models it builds.
   */
  private static final class ViewModelCImpl extends ViewModelC {
    private final SavedStateHandle savedStateHandle;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The six provider fields are filled in initialize, each with a SwitchingProvider whose id
     * selects the constructor to run.
     */
    private Provider<HomeSharedViewModel> homeSharedViewModelProvider;

    private Provider<RemoveAdsViewModel> removeAdsViewModelProvider;

    private Provider<SoundDetailViewModel> soundDetailViewModelProvider;

    private Provider<SoundMoreViewModel> soundMoreViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<WallpaperShareViewModel> wallpaperShareViewModelProvider;

    private ViewModelCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // initialize must run before getHiltViewModelMap, or the map would hold null providers.
      // Calling it from the constructor guarantees that order.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 5 must match the case labels in SwitchingProvider.get. The providers are not
      // wrapped in DoubleCheck, so each get() builds a new view model and nothing here caches it.
      this.homeSharedViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.removeAdsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.soundDetailViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.soundMoreViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.splashViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.wallpaperShareViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 5);
    }

    /**
     * Static accessor used by SwitchingProvider. Cases 0 and 5 both receive this same handle
     * object.
     */
    static SavedStateHandle getSavedStateHandle(ViewModelCImpl viewModelCImpl) {
      return viewModelCImpl.savedStateHandle;
    }

    @Override
    public Map getHiltViewModelMap() {
      // Keys are the fully qualified class names. ImmutableMap's build() throws
      // IllegalArgumentException on a duplicate key, and the expected size 6 only presizes the
      // builder. A new view model needs a field, an id, a case, an entry here and a name in
      // getViewModelKeys.
      return ImmutableMap.<String, Provider>builderWithExpectedSize(6).put("talbevik.antitheftalarm.donttouchmyphone.features.home.HomeSharedViewModel", ((Provider) homeSharedViewModelProvider)).put("talbevik.antitheftalarm.donttouchmyphone.features.removeads.RemoveAdsViewModel", ((Provider) removeAdsViewModelProvider)).put("talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailViewModel", ((Provider) soundDetailViewModelProvider)).put("talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore.SoundMoreViewModel", ((Provider) soundMoreViewModelProvider)).put("talbevik.antitheftalarm.donttouchmyphone.features.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperShareViewModel", ((Provider) wallpaperShareViewModelProvider)).build();
    }

    /**
     * One class serves all six view models. The id picks the constructor, and the unchecked cast
     * to T is correct only while each id is paired with the matching field type in initialize.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // talbevik.antitheftalarm.donttouchmyphone.features.home.HomeSharedViewModel 
          // Shares the root's RemoteConfigRepository, WallpaperRepository and AppPreferences, and
          // takes this component's SavedStateHandle as its third argument.
          return (T) new HomeSharedViewModel(DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(viewModelCImpl.appComponentImpl).get(), DaggerAppComponent.AppComponentImpl.wallpaperRepositoryProviderOf(viewModelCImpl.appComponentImpl).get(), DaggerAppComponent.ViewModelCImpl.getSavedStateHandle(viewModelCImpl), DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(viewModelCImpl.appComponentImpl).get());

          case 1: // talbevik.antitheftalarm.donttouchmyphone.features.removeads.RemoveAdsViewModel 
          // Receives the Application, not a plain Context. The billing object is the root's cached
          // BillingDataSource, so it is the same instance App received in injectApp.
          return (T) new RemoveAdsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerAppComponent.AppComponentImpl.applicationContextModuleOf(viewModelCImpl.appComponentImpl)), DaggerAppComponent.AppComponentImpl.billingManagerProviderOf(viewModelCImpl.appComponentImpl).get());

          case 2: // talbevik.antitheftalarm.donttouchmyphone.features.sounddetail.SoundDetailViewModel 
          // Its only dependency is the cached remote config repository.
          return (T) new SoundDetailViewModel(DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(viewModelCImpl.appComponentImpl).get());

          case 3: // talbevik.antitheftalarm.donttouchmyphone.features.home.soundmore.SoundMoreViewModel 
          // No dependencies, so every get() is a bare constructor call.
          return (T) new SoundMoreViewModel();

          case 4: // talbevik.antitheftalarm.donttouchmyphone.features.splash.SplashViewModel 
          // Argument order is Application, AppPreferences, RemoteConfigRepository, and all three
          // come from root-level objects.
          return (T) new SplashViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerAppComponent.AppComponentImpl.applicationContextModuleOf(viewModelCImpl.appComponentImpl)), DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(viewModelCImpl.appComponentImpl).get(), DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(viewModelCImpl.appComponentImpl).get());

          case 5: // talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.WallpaperShareViewModel 
          // Takes six arguments, in this order: repository, wallpaper repository, handle,
          // preferences, logger and Context. This Context comes from provideContext, unlike the
          // Application passed in cases 1 and 4.
          return (T) new WallpaperShareViewModel(DaggerAppComponent.AppComponentImpl.remoteConfigRepositoryProviderOf(viewModelCImpl.appComponentImpl).get(), DaggerAppComponent.AppComponentImpl.wallpaperRepositoryProviderOf(viewModelCImpl.appComponentImpl).get(), DaggerAppComponent.ViewModelCImpl.getSavedStateHandle(viewModelCImpl), DaggerAppComponent.AppComponentImpl.appPreferencesProviderOf(viewModelCImpl.appComponentImpl).get(), DaggerAppComponent.AppComponentImpl.analyticsLoggerProviderOf(viewModelCImpl.appComponentImpl).get(), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.AppComponentImpl.applicationContextModuleOf(viewModelCImpl.appComponentImpl)));

          // Reached only if an id outside 0 to 5 is used; the id is carried in the AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the root and ActivityCImpl. It caches one ActivityRetainedLifecycle and passes
   * itself to every ActivityCBuilder and ViewModelCBuilder it creates.
   */
  private static final class ActivityRetainedCImpl extends ActivityRetainedC {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

      // Runs inside the constructor, so getActivityRetainedLifecycle always finds the provider
      // set.
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck keeps the first lifecycle, so repeated calls on one retained component return
      // the same object, while separate retained components get separate lifecycles.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponentImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder on every call. Activities built from it share this retained component and
      // the view model builders bound to it.
      return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
    }

    /**
     * Holds a single case. An id other than 0 throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle is obtained from a static factory method with no arguments. Caching
          // happens only in the DoubleCheck wrapper above.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root component. It owns both modules and 23 DoubleCheck-wrapped providers, injects App and the
   * two receivers, and creates the service and retained builders. Every child reads its singletons
   * through the static ...Of methods below.
   */
  private static final class AppComponentImpl extends AppComponent {
    /**
     * Self reference passed to SwitchingProviders and child builders so that they resolve fields
     * on this exact instance.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Read only by case 1 of SwitchingProvider and by appModuleOf.
     */
    private final ApplicationModule appModule;

    /**
     * The source of every Context and Application handed out by any level of the graph.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Each provider field is set once in initialize. SwitchingProvider reads the other fields only
     * inside get(), so the fields may refer to each other without ordering problems.
     */
    private Provider<Moshi> moshiProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<BillingManager> billingManagerProvider;

    private Provider<AnalyticsLogger> firebaseAnalyticsLoggerProvider;

    private Provider<AppConfigMapper> appConfigMapperProvider;

    private Provider<IAPConfigMapper> iAPConfigMapperProvider;

    private Provider<PreventAdClickConfigMapper> preventAdClickConfigMapperProvider;

    private Provider<SplashScreenConfigMapper> splashScreenConfigMapperProvider;

    private Provider<AdPlaceConfigMapper> adPlaceConfigMapperProvider;

    private Provider<BannerAdConfigMapper> bannerAdConfigMapperProvider;

    private Provider<NativeAdConfigMapper> nativeAdConfigMapperProvider;

    private Provider<InterstitialAdConfigMapper> interstitialAdConfigMapperProvider;

    private Provider<RewardedInterstitialAdConfigMapper> rewardedInterstitialAdConfigMapperProvider;

    private Provider<RewardedAdConfigMapper> rewardedAdConfigMapperProvider;

    private Provider<AppOpenAdConfigMapper> appOpenAdConfigMapperProvider;

    private Provider<RequestConsentConfigMapper> requestConsentConfigMapperProvider;

    private Provider<RemoteConfigService> remoteConfigServiceProvider;

    private Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    private Provider<AdsManager> adsManagerProvider;

    private Provider<AppExecutors> appExecutorsProvider;

    private Provider<NetworkConnectionManager> networkConnectionManagerProvider;

    private Provider<AppOpenAdManager> appOpenAdManagerProvider;

    private Provider<WallpaperRepository> wallpaperRepositoryProvider;

    private AppComponentImpl(ApplicationModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      // All providers are assigned before the constructor returns, and no get() runs during
      // initialize, so no SwitchingProvider can see a null field.
      initialize(appModuleParam, applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam) {
      // The assignment order and the ids differ (Moshi is id 1 but assigned first, AppPreferences
      // is id 0). The id only selects a case, and dependencies are resolved lazily, so reordering
      // these lines changes nothing.
      this.moshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(appComponentImpl, 1));
      // AppPreferences (id 0) depends on Moshi, and its first get() triggers moshiProvider.get()
      // inside case 0.
      this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(appComponentImpl, 0));
      // Bound under BillingManager but built as BillingDataSource in case 2. App and
      // RemoveAdsViewModel share this one instance.
      this.billingManagerProvider = DoubleCheck.provider(new SwitchingProvider<BillingManager>(appComponentImpl, 2));
      // The field name differs from its accessor, analyticsLoggerProviderOf. Both refer to this
      // provider, which builds a FirebaseAnalyticsLogger in case 5.
      this.firebaseAnalyticsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsLogger>(appComponentImpl, 5));
      this.appConfigMapperProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigMapper>(appComponentImpl, 6));
      this.iAPConfigMapperProvider = DoubleCheck.provider(new SwitchingProvider<IAPConfigMapper>(appComponentImpl, 7));
      this.preventAdClickConfigMapperProvider = DoubleCheck.provider(new SwitchingProvider<PreventAdClickConfigMapper>(appComponentImpl, 8));
      this.splashScreenConfigMapperProvider = DoubleCheck.provider(new SwitchingProvider<SplashScreenConfigMapper>(appComponentImpl, 9));
      this.adPlaceConfigMapperProvider = DoubleCheck.provider(new SwitchingProvider<AdPlaceConfigMapper>(appComponentImpl, 10));
      this.bannerAdConfigMapperProvider = DoubleCheck.provider(new SwitchingProvider<BannerAdConfigMapper>(appComponentImpl, 11));
      this.nativeAdConfigMapperProvider = DoubleCheck.provider(new SwitchingProvider<NativeAdConfigMapper>(appComponentImpl, 12));
      this.interstitialAdConfigMapperProvider = DoubleCheck.provider(new SwitchingProvider<InterstitialAdConfigMapper>(appComponentImpl, 13));
      this.rewardedInterstitialAdConfigMapperProvider = DoubleCheck.provider(new SwitchingProvider<RewardedInterstitialAdConfigMapper>(appComponentImpl, 14));
      this.rewardedAdConfigMapperProvider = DoubleCheck.provider(new SwitchingProvider<RewardedAdConfigMapper>(appComponentImpl, 15));
      this.appOpenAdConfigMapperProvider = DoubleCheck.provider(new SwitchingProvider<AppOpenAdConfigMapper>(appComponentImpl, 16));
      this.requestConsentConfigMapperProvider = DoubleCheck.provider(new SwitchingProvider<RequestConsentConfigMapper>(appComponentImpl, 17));
      this.remoteConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigService>(appComponentImpl, 18));
      // RemoteConfigRepository has id 4 and depends on providers with ids 0 and 5 to 18. Those are
      // assigned above, but only their presence at get() time matters.
      this.remoteConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigRepository>(appComponentImpl, 4));
      // Id 3. Its first get() builds RemoteConfigRepository too, unless something already did.
      this.adsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AdsManager>(appComponentImpl, 3));
      this.appExecutorsProvider = DoubleCheck.provider(new SwitchingProvider<AppExecutors>(appComponentImpl, 19));
      this.networkConnectionManagerProvider = DoubleCheck.provider(new SwitchingProvider<NetworkConnectionManager>(appComponentImpl, 20));
      // AppOpenAdManager depends on both remoteConfigRepositoryProvider and adsManagerProvider.
      this.appOpenAdManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppOpenAdManager>(appComponentImpl, 21));
      this.wallpaperRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WallpaperRepository>(appComponentImpl, 22));
    }

    /**
     * The receiver injection methods forward to private ...2 methods that set only AppPreferences.
     */
    @Override
    public void injectRelaunchServiceReceiver(RelaunchServiceReceiver arg0) {
      injectRelaunchServiceReceiver2(arg0);
    }

    /**
     * Each call returns a new ServiceCBuilder tied to this root, so every service shares these
     * singletons.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(appComponentImpl);
    }

    @Override
    public void injectBootReceiver(BootReceiver arg0) {
      injectBootReceiver2(arg0);
    }

    /**
     * Entry point for the App object. It sets preferences, a new NotificationHelper and the cached
     * billing object.
     */
    @Override
    public void inject(App arg0) {
      injectApp(arg0);
    }

    /**
     * An empty set, so no entry is listed.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * A new ActivityRetainedCBuilder on every call. Each retained component it builds gets its own
     * lifecycle cache.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(appComponentImpl);
    }

    private BootReceiver injectBootReceiver2(BootReceiver instance) {
      // Reads the provider field directly, as this class owns it, and gets the same AppPreferences
      // all other levels receive.
      BootReceiver_MembersInjector.injectPreferences(instance, appPreferencesProvider.get());
      return instance;
    }

    private RelaunchServiceReceiver injectRelaunchServiceReceiver2(RelaunchServiceReceiver instance) {
      // Same single field as BootReceiver, from the same cached AppPreferences.
      RelaunchServiceReceiver_MembersInjector.injectPreferences(instance, appPreferencesProvider.get());
      return instance;
    }

    private App injectApp(App instance) {
      // On a cold root, this first get() builds Moshi and then AppPreferences, because case 0 asks
      // for Moshi.
      AppMembersInjector.injectPreferences(instance, appPreferencesProvider.get());
      // New NotificationHelper, not shared with HomeActivity or the services.
      AppMembersInjector.injectNotificationHelper(instance, notificationHelper());
      // The first get() builds BillingDataSource with the Application and the already-cached
      // AppPreferences. RemoveAdsViewModel later receives this same object.
      AppMembersInjector.injectBillingManager(instance, billingManagerProvider.get());
      return instance;
    }

    /**
     * Not cached: every call returns a new helper built with the application Context.
     * notificationHelperOf exposes it to the child components.
     */
    private NotificationHelper notificationHelper() {
      return new NotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Unlike the ...ProviderOf accessors, this returns a new object rather than a provider, so
     * each caller gets a separate instance.
     */
    static NotificationHelper notificationHelperOf(AppComponentImpl appComponentImpl) {
      return appComponentImpl.notificationHelper();
    }

    /**
     * The ...ProviderOf accessors return the stored provider itself. get() on the result therefore
     * returns the root's cached instance, and the accessors never build anything.
     */
    static Provider<Moshi> moshiProviderOf(AppComponentImpl appComponentImpl) {
      return appComponentImpl.moshiProvider;
    }

    static Provider<AppPreferences> appPreferencesProviderOf(AppComponentImpl appComponentImpl) {
      return appComponentImpl.appPreferencesProvider;
    }

    static Provider<AdsManager> adsManagerProviderOf(AppComponentImpl appComponentImpl) {
      return appComponentImpl.adsManagerProvider;
    }

    static Provider<AnalyticsLogger> analyticsLoggerProviderOf(AppComponentImpl appComponentImpl) {
      return appComponentImpl.firebaseAnalyticsLoggerProvider;
    }

    static Provider<AppConfigMapper> appConfigMapperProviderOf(AppComponentImpl appComponentImpl) {
      return appComponentImpl.appConfigMapperProvider;
    }

    static Provider<IAPConfigMapper> iAPConfigMapperProviderOf(AppComponentImpl appComponentImpl) {
      return appComponentImpl.iAPConfigMapperProvider;
    }

    static Provider<PreventAdClickConfigMapper> preventAdClickConfigMapperProviderOf(
        AppComponentImpl appComponentImpl) {
      return appComponentImpl.preventAdClickConfigMapperProvider;
    }

    static Provider<SplashScreenConfigMapper> splashScreenConfigMapperProviderOf(
        AppComponentImpl appComponentImpl) {
      return appComponentImpl.splashScreenConfigMapperProvider;
    }

    static Provider<AdPlaceConfigMapper> adPlaceConfigMapperProviderOf(AppComponentImpl appComponentImpl) {
      return appComponentImpl.adPlaceConfigMapperProvider;
    }

    static Provider<BannerAdConfigMapper> bannerAdConfigMapperProviderOf(
        AppComponentImpl appComponentImpl) {
      return appComponentImpl.bannerAdConfigMapperProvider;
    }

    static Provider<NativeAdConfigMapper> nativeAdConfigMapperProviderOf(
        AppComponentImpl appComponentImpl) {
      return appComponentImpl.nativeAdConfigMapperProvider;
    }

    static Provider<InterstitialAdConfigMapper> interstitialAdConfigMapperProviderOf(
        AppComponentImpl appComponentImpl) {
      return appComponentImpl.interstitialAdConfigMapperProvider;
    }

    static Provider<RewardedInterstitialAdConfigMapper> rewardedInterstitialAdConfigMapperProviderOf(
        AppComponentImpl appComponentImpl) {
      return appComponentImpl.rewardedInterstitialAdConfigMapperProvider;
    }

    static Provider<RewardedAdConfigMapper> rewardedAdConfigMapperProviderOf(
        AppComponentImpl appComponentImpl) {
      return appComponentImpl.rewardedAdConfigMapperProvider;
    }

    static Provider<AppOpenAdConfigMapper> appOpenAdConfigMapperProviderOf(
        AppComponentImpl appComponentImpl) {
      return appComponentImpl.appOpenAdConfigMapperProvider;
    }

    static Provider<RequestConsentConfigMapper> requestConsentConfigMapperProviderOf(
        AppComponentImpl appComponentImpl) {
      return appComponentImpl.requestConsentConfigMapperProvider;
    }

    static Provider<RemoteConfigService> remoteConfigServiceProviderOf(
        AppComponentImpl appComponentImpl) {
      return appComponentImpl.remoteConfigServiceProvider;
    }

    static Provider<RemoteConfigRepository> remoteConfigRepositoryProviderOf(
        AppComponentImpl appComponentImpl) {
      return appComponentImpl.remoteConfigRepositoryProvider;
    }

    static Provider<BillingManager> billingManagerProviderOf(AppComponentImpl appComponentImpl) {
      return appComponentImpl.billingManagerProvider;
    }

    static Provider<AppOpenAdManager> appOpenAdManagerProviderOf(AppComponentImpl appComponentImpl) {
      return appComponentImpl.appOpenAdManagerProvider;
    }

    static Provider<AppExecutors> appExecutorsProviderOf(AppComponentImpl appComponentImpl) {
      return appComponentImpl.appExecutorsProvider;
    }

    static Provider<WallpaperRepository> wallpaperRepositoryProviderOf(
        AppComponentImpl appComponentImpl) {
      return appComponentImpl.wallpaperRepositoryProvider;
    }

    /**
     * Returns the module chosen in Builder.build; as that class stands, it is always a default
     * ApplicationModule.
     */
    static ApplicationModule appModuleOf(AppComponentImpl appComponentImpl) {
      return appComponentImpl.appModule;
    }

    /**
     * Used by the child helpers (alarm, torch, vibration, motion) and the view model cases to
     * obtain Context or Application.
     */
    static ApplicationContextModule applicationContextModuleOf(AppComponentImpl appComponentImpl) {
      return appComponentImpl.applicationContextModule;
    }

    static Provider<NetworkConnectionManager> networkConnectionManagerProviderOf(
        AppComponentImpl appComponentImpl) {
      return appComponentImpl.networkConnectionManagerProvider;
    }

    /**
     * Serves all 23 root bindings. It reads sibling providers through appComponentImpl at get()
     * time, and the DoubleCheck wrappers ensure each case body runs at most once per root.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The case labels must stay aligned with the ids in initialize. A mismatch would return
        // the wrong type and fail in the unchecked cast at the caller.
        switch (id) {
          case 0: // com.ixdavio.AppPreferences 
          // Needs Moshi, so the first AppPreferences request also builds Moshi through case 1.
          return (T) new AppPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.moshiProvider.get());

          case 1: // com.squareup.moshi.Moshi 
          // The one binding taken from ApplicationModule. AppPreferences and RemoteConfigService
          // receive the same Moshi.
          return (T) ApplicationModule_ProvideMoshiFactory.provideMoshi(appComponentImpl.appModule);

          case 2: // billing.BillingManager 
          // Bound as BillingManager but built as BillingDataSource, with the Application and the
          // cached AppPreferences.
          return (T) new BillingDataSource(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.appPreferencesProvider.get());

          case 3: // ads.AdsManager 
          // The binding key is AdsManager, but the object built is AdMobManager. Building it pulls
          // in RemoteConfigRepository and AppPreferences first. On a cold component, the first
          // adsManagerProvider.get() builds 18 objects: Moshi, AppPreferences, the analytics
          // logger, 12 config mappers, RemoteConfigService, RemoteConfigRepository and
          // AdMobManager. Every later call returns the cached AdMobManager.
          return (T) new AdMobManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.remoteConfigRepositoryProvider.get(), appComponentImpl.appPreferencesProvider.get());

          case 4: // config.RemoteConfigRepository 
          // Bound under config.RemoteConfigRepository, but the class built is the com.ixdavio.data
          // one. Arguments are evaluated left to right, so the logger is built first, then
          // AppPreferences (with Moshi), the twelve mappers in order, and RemoteConfigService
          // last. On a cold root that makes 17 objects including the repository.
          return (T) new com.ixdavio.data.RemoteConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.firebaseAnalyticsLoggerProvider.get(), appComponentImpl.appPreferencesProvider.get(), appComponentImpl.appConfigMapperProvider.get(), appComponentImpl.iAPConfigMapperProvider.get(), appComponentImpl.preventAdClickConfigMapperProvider.get(), appComponentImpl.splashScreenConfigMapperProvider.get(), appComponentImpl.adPlaceConfigMapperProvider.get(), appComponentImpl.bannerAdConfigMapperProvider.get(), appComponentImpl.nativeAdConfigMapperProvider.get(), appComponentImpl.interstitialAdConfigMapperProvider.get(), appComponentImpl.rewardedInterstitialAdConfigMapperProvider.get(), appComponentImpl.rewardedAdConfigMapperProvider.get(), appComponentImpl.appOpenAdConfigMapperProvider.get(), appComponentImpl.requestConsentConfigMapperProvider.get(), appComponentImpl.remoteConfigServiceProvider.get());

          case 5: // com.ixdavio.AnalyticsLogger 
          // No dependencies. The key is AnalyticsLogger, while the class built is
          // FirebaseAnalyticsLogger.
          return (T) new FirebaseAnalyticsLogger();

          case 6: // app.config.mapper.AppConfigMapper 
          // Cases 6 to 17 each call a no-argument mapper constructor. Their only consumer here is
          // RemoteConfigRepository, so their build order follows its argument list.
          return (T) new AppConfigMapper();

          case 7: // app.config.mapper.IAPConfigMapper 
          return (T) new IAPConfigMapper();

          case 8: // app.config.mapper.PreventAdClickConfigMapper 
          return (T) new PreventAdClickConfigMapper();

          case 9: // app.config.mapper.SplashScreenConfigMapper 
          return (T) new SplashScreenConfigMapper();

          case 10: // app.config.mapper.AdPlaceConfigMapper 
          return (T) new AdPlaceConfigMapper();

          case 11: // app.config.mapper.BannerAdConfigMapper 
          return (T) new BannerAdConfigMapper();

          case 12: // app.config.mapper.NativeAdConfigMapper 
          return (T) new NativeAdConfigMapper();

          case 13: // app.config.mapper.InterstitialAdConfigMapper 
          return (T) new InterstitialAdConfigMapper();

          case 14: // app.config.mapper.RewardedInterstitialAdConfigMapper 
          return (T) new RewardedInterstitialAdConfigMapper();

          case 15: // app.config.mapper.RewardedAdConfigMapper 
          return (T) new RewardedAdConfigMapper();

          case 16: // app.config.mapper.AppOpenAdConfigMapper 
          return (T) new AppOpenAdConfigMapper();

          case 17: // app.config.mapper.RequestConsentConfigMapper 
          return (T) new RequestConsentConfigMapper();

          case 18: // com.ixdavio.data.RemoteConfigService 
          // Shares the Moshi instance with AppPreferences, both obtained through moshiProvider.
          return (T) new RemoteConfigService(appComponentImpl.moshiProvider.get());

          case 19: // app.executor.AppExecutors 
          // No dependencies; one AppExecutors is shared by every fragment and BaseSimpleActivity
          // user.
          return (T) new AppExecutors();

          case 20: // network.NetworkConnectionManager 
          // Built with the application Context, never with an activity Context, so the one cached
          // instance does not hold any activity.
          return (T) new NetworkConnectionManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 21: // com.ixdavio.admob.AppOpenAdManager 
          // Worked example on a cold root: the repository get() builds 17 objects, the adsManager
          // get() adds AdMobManager (18), and then this AppOpenAdManager (19). Once AdsManager
          // exists, only this constructor runs.
          return (T) new AppOpenAdManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.remoteConfigRepositoryProvider.get(), appComponentImpl.adsManagerProvider.get());

          case 22: // wallpaper.sync.WallpaperRepository 
          // Needs the cached RemoteConfigRepository and AppPreferences. If neither exists yet, the
          // first request builds the full 17-object repository chain before this one.
          return (T) new WallpaperRepository(appComponentImpl.remoteConfigRepositoryProvider.get(), appComponentImpl.appPreferencesProvider.get());

          // Reached only for an id that no case handles; initialize uses ids 0 to 22 only.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
