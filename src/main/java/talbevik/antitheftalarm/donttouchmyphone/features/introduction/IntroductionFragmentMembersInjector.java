/*
 * Static helper that assigns the remote config repository straight to the fragment's field, so
 * that field must be reachable from this package.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.introduction;

import config.RemoteConfigRepository;

/**
 * Sets IntroductionFragment's one injected field.
 */
public final class IntroductionFragmentMembersInjector {
    private IntroductionFragmentMembersInjector() {
    }

    public static void injectRemoteConfigRepository(IntroductionFragment instance, RemoteConfigRepository remoteConfigRepository) {
        instance.remoteConfigRepository = remoteConfigRepository;
    }
}
