/*
 * Base for SetWallpaperSheet that connects a bottom sheet fragment to Hilt and fills its fields
 * through SetWallpaperSheetInjector. Attaching wraps the first host context and then injects
 * exactly once; the FragmentComponentManager behind generatedComponent is created on first use
 * with double-checked locking. getContext and onGetLayoutInflater both expose the wrapped context,
 * so the wrapper must exist before either hands it out.
 */
package talbevik.antitheftalarm.donttouchmyphone.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SetWallpaperSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /** Cached context wrapper, reused for context retrieval. */
  private ContextWrapper contextWrapper;
  /**
   * Captured when the wrapper is first built; true lets getContext keep returning the wrapper
   * after detach.
   */
  private boolean disableGetContextFallback;

  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Guards inject so the component's injection method runs on this instance at most once.
   */
  private boolean injected = false;

  Hilt_SetWallpaperSheet() {
    super();
  }

  Hilt_SetWallpaperSheet(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Builds the wrapper from the current host context only while none is cached, so later contexts
   * are ignored.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when the cached wrapper belongs to another activity, as reusing it would mix two
    // hosts.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Return null when detached, unless the null check is disabled
    if (super.getContext() == null && !disableGetContextFallback) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the inflater's settings while switching its context to the Hilt wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  public final FragmentComponentManager getComponentManager() {
    // First check skips the lock once set; the second, inside it, stops two threads from each
    // creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    // Subclasses may override this to supply a different manager; getComponentManager calls it
    // only once.
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Flag flips first, so calls from both attach overloads inject once.
      injected = true;
      ((SetWallpaperSheetInjector) generatedComponent()).injectSetWallpaperSheet((SetWallpaperSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory via DefaultViewModelFactories for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
