/*
 * Declares one entry point that receives a BaseFragment for injection.
 */
package com.ixdavio;

import com.ixdavio.fragment.BaseFragment;

public interface FragmentInjector {
   void injectBaseFragment(BaseFragment fragment);
}
