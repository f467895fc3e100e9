/*
 * Supplies SettingActivity's Hilt component and member injection. A listener registered in the
 * constructor calls inject once a context is available, and inject casts the activity component to
 * SettingActivityInjector, which sets the activity's fields. The component comes from a manager
 * that is built on first use and kept for the instance's life.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.ixdavio.BaseSimpleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SettingActivity. It forwards the layout id to BaseSimpleActivity and runs member
 * injection once per instance.
 */
public abstract class Hilt_SettingActivity extends BaseSimpleActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, because getComponentManager reads it outside the lock and must never see a
     * half-built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Flipped before injecting, so any later call to inject returns at once.
     */
    private boolean injected = false;

    Hilt_SettingActivity(int layoutId) {
        super(layoutId);
        initContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // The second null check under the lock means createComponentManager runs at most once,
        // even if two threads race here.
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
            ((SettingActivityInjector) generatedComponent()).injectSettingActivity((SettingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    // Members are injected once the activity has a context available.
    private void initContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Protected so that a subclass can supply another manager; getComponentManager caches whatever
     * this returns.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models get their dependencies from this activity's component, and any other
        // view model falls back to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
