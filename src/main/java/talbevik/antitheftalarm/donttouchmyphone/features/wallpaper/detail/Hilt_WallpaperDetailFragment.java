/*
 * Base fragment that links WallpaperDetailFragment to a Hilt fragment component. On attach, it
 * builds a context wrapper over the host context once, then injects members once through a lazily
 * created FragmentComponentManager cast to WallpaperDetailFragmentInjector. getContext() and
 * onGetLayoutInflater() return wrapped versions, so code that uses the fragment's context or
 * inflates its views sees the component-aware context rather than the raw one. The view-model
 * factory also goes through the component.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WallpaperDetailFragment extends com.ixdavio.fragment.BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Read from the host context in initializeContext(). When true, getContext() skips the null
     * check and returns the cached wrapper even after the fragment's own context is gone.
     */
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_WallpaperDetailFragment(int layoutId) {
        super(layoutId);
    }

    private void initializeContext() {
        // Built only on the first call, so the wrapper and flag keep the values from the first
        // attach until the fragment is discarded.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((WallpaperDetailFragmentInjector) generatedComponent()).injectWallpaperDetailFragment((WallpaperDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public android.content.Context getContext() {
        // Example: after detach, super.getContext() is null, so with the flag false this returns
        // null rather than a stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Both onAttach overloads call initializeContext() and inject(), and both calls are
        // idempotent, so whichever overload runs second adds nothing.
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware context, so views inflated for this fragment
        // can reach the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // If a wrapper already exists, its activity must match the new one; a fragment re-attached
        // to a different activity fails here instead of keeping the old component.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
