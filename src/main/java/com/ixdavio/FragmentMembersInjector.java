package com.ixdavio;

import dagger.MembersInjector;

import ads.RemoteConfigRepository;

public abstract class FragmentMembersInjector implements MembersInjector {
   /**
    * Plain assignment into the fragment's field, replacing any earlier value.
    */
   public static void injectSecondaryField(BaseFragment fragment, RemoteConfigRepository remoteConfigRepository) {
      fragment.remoteConfigRepository = remoteConfigRepository;
   }
}
