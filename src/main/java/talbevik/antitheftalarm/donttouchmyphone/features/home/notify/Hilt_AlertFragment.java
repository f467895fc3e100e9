/*
 * Adds Hilt injection to AlertFragment. Either onAttach overload wraps the host context once via
 * initializeComponentContext, then calls inject. inject casts the component from a lazily created
 * FragmentComponentManager to AlertFragment_GeneratedInjector and hands over the fragment.
 * getContext and the layout inflater return wrapped contexts, and the view-model factory is routed
 * through Hilt's defaults.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.home.notify;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixdavio.fragment.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_AlertFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created lazily by getComponentManager under componentManagerLock; volatile so the unlocked
     * read sees a complete object.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Built once from the first host context and kept after detach; onAttach(Activity) compares
     * later hosts with the activity it wraps.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFallback;

    Hilt_AlertFragment(int i) {
        super(i);
    }
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // The flag is false until the first attach, so an unattached fragment gets null. After
        // detach, the old wrapper is returned only when the flag read at init was true.
        if (super.getContext() == null && !disableGetContextFallback) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a context wrapped for this fragment, so inflated views can reach its
        // component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Passes on the first attach, when the wrapper is still null. Attaching again to another
        // activity fails with the message shown.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");initializeComponentContext();
        inject();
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // injected is set first, so the two onAttach overloads together inject once, and a
        // throwing injector is not called again.
        if (!injected) {
            injected = true;
            ((AlertFragment_GeneratedInjector) generatedComponent()).injectAlertFragment(((AlertFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
