/*
 * Base for RateStarSheet that hooks a bottom sheet into Hilt: on attach it wraps the host context,
 * then injects the sheet once through the component cast to RateStarSheetInjector. The component
 * comes from a FragmentComponentManager built lazily under a lock, and both getContext and the
 * layout inflater hand out the wrapped context. Each onAttach overload builds the wrapper before
 * calling inject.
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

public abstract class Hilt_RateStarSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /** Cached context wrapper, reused for context retrieval. */
  private ContextWrapper contextWrapper;
  /**
   * Read alongside the wrapper's creation; when true, getContext returns the cached wrapper even
   * once the host context is null.
   */
  private boolean disableGetContextFallback;

  /**
   * Volatile so the unlocked first check in getComponentManager sees a manager fully published by
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  Hilt_RateStarSheet() {
    super();
  }

  Hilt_RateStarSheet(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Only the first call builds anything; later attaches keep the original wrapper, which is why
   * onAttach(Activity) checks it still matches.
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
    // A sheet reattached to a different activity would keep a wrapper bound to the old one, so
    // this fails the attach instead.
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
    // Views inflated through the cloned inflater get the wrapped context rather than the plain
    // one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  public final FragmentComponentManager getComponentManager() {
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
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before the call, so a second attach, or both overloads running, cannot inject twice.
      injected = true;
      ((RateStarSheetInjector) generatedComponent()).injectRateStarSheet((RateStarSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the default factory to DefaultViewModelFactories and returns the factory it gives
    // back.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
