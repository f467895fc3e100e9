/*
 * Hilt base class for the introduction fragment. It wraps the fragment's context and layout
 * inflater in wrappers tied to this fragment, builds its component manager lazily and only once,
 * and injects the fragment when it attaches. Both onAttach overloads call initContext and then
 * inject, so whichever runs first does the work, and later calls find the wrapper and the injected
 * flag already set.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.introduction;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IntroductionFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built on first use and then kept; nothing here clears it when the fragment detaches.
     */
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFallback;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_IntroductionFragment() {
    }

    Hilt_IntroductionFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContext() {
        if (contextWrapper == null) {
            // Only the first call builds the wrapper, so the flag comes from the base context seen
            // at that time.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context, null is returned unless an earlier initContext set the flag; in
        // that case the stored wrapper is returned.
        if (super.getContext() == null && !disableGetContextFallback) {
            return null;
        }
        initContext();
        return contextWrapper;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Re-attaching is accepted only to the activity the existing wrapper was built for; any
        // other activity fails the state check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        initContext();
        inject();
    }


    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // The generated Hilt component of this fragment
    @NonNull
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @NonNull
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under the lock stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    protected void inject() {
        if (!injected) {
            // The flag is set before injecting and never cleared, so repeat attaches skip
            // injection; the component must implement IntroductionFragmentInjector or the cast
            // fails.
            injected = true;
            ((IntroductionFragmentInjector) generatedComponent())
                    .injectIntroductionFragment(UnsafeCasts.<IntroductionFragment>unsafeCast(this));
        }
    }
}
