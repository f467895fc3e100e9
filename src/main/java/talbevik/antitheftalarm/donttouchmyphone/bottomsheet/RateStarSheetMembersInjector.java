/*
 * Static setters that copy a preferences object and a remote config repository into
 * RateStarSheet's fields; each assigns exactly the value it receives.
 */
package talbevik.antitheftalarm.donttouchmyphone.bottomsheet;

import dagger.MembersInjector;

import config.RemoteConfigRepository;

public abstract class RateStarSheetMembersInjector implements MembersInjector {
  public static void injectAppPreferences(
      RateStarSheet rateStarSheet, com.ixdavio.AppPreferences appPreferences) {
    rateStarSheet.appPreferences = appPreferences;
  }

  public static void injectRemoteConfigRepository(
      RateStarSheet rateStarSheet, RemoteConfigRepository remoteConfigRepository) {
    rateStarSheet.remoteConfigRepository = remoteConfigRepository;
  }
}
