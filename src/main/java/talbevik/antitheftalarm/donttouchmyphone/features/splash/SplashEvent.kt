package talbevik.antitheftalarm.donttouchmyphone.features.splash

/** What the splash view model tells its screen. */
sealed class SplashEvent {
    /** The remote config is in, so consent and ads can start on it. */
    object RemoteConfigFetched : SplashEvent()
}
