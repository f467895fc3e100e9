package com.ixdavio;

public interface FragmentInjector {
   /**
    * Called at most once per fragment, from HiltInjectedFragment.inject, to fill its fields.
    */
   void injectInto(BaseFragment fragment);
}
