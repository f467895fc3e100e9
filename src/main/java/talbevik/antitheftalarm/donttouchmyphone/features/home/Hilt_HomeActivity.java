/*
 * Sets up Hilt injection for HomeActivity. The constructor registers a context-available listener,
 * and that listener calls inject. inject pulls the component from a lazily built
 * ActivityComponentManager and passes the activity to its injector. The injected flag makes any
 * later call a no-op, and the view-model factory is routed through Hilt's defaults.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.home;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.ixdavio.BaseActivity;
import com.ixdavio.BaseViewModel;

public abstract class Hilt_HomeActivity<E extends event.BaseEvent, VM extends BaseViewModel> extends BaseActivity<E, VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built on first use by getComponentManager; volatile so a thread that skips the lock still
     * sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_HomeActivity(int i) {
        super(i);
        _initHiltInternal();
    }


    // Injects the activity once a context is available.
    private void _initHiltInternal() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }


    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer test keeps the built case lock-free, and the inner
        // test stops two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag is set before the injector runs, so an injection that throws is not retried on
        // a later call.
        if (!injected) {
            injected = true;
            ((home.HomeActivityInjector) generatedComponent()).injectHomeActivity((HomeActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt builds the view models it knows, and the wrapped
        // default builds the rest.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
