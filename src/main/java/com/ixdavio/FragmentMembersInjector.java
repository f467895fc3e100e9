/*
 * Static setter that writes the remote config repository directly into a BaseFragment field,
 * replacing any value already there.
 */
package com.ixdavio;

import dagger.MembersInjector;

import com.ixdavio.fragment.BaseFragment;
import config.RemoteConfigRepository;

public abstract class FragmentMembersInjector implements MembersInjector {
   public static void injectRemoteConfigRepository(BaseFragment fragment, RemoteConfigRepository remoteConfigRepository) {
      fragment.remoteConfigRepository = remoteConfigRepository;
   }
}
