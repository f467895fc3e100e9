/*
 * Base for ReasonUninstallActivity that passes the layout id up to BaseSimpleActivity and links
 * the activity to a Hilt activity component. The constructor adds a context-available listener
 * whose callback runs inject(). inject() fetches the component from a lazily built
 * ActivityComponentManager, casts it to ReasonUninstallActivityInjector and injects the activity's
 * members once. generatedComponent() and the default view-model factory both go through that same
 * manager.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.uninstall;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.ixdavio.BaseSimpleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import di.ReasonUninstallActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ReasonUninstallActivity extends BaseSimpleActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile and paired with the lock below, so a reader outside the lock never sees a
     * half-built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ReasonUninstallActivity(int layoutId) {
        super(layoutId);
        initContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock, so concurrent first calls still create only one
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // Flag set first, so a call back into inject() while injection runs is skipped.
            injected = true;
            ((ReasonUninstallActivityInjector) generatedComponent()).injectReasonUninstallActivity((ReasonUninstallActivity) UnsafeCasts.unsafeCast(this));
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate of the component-aware activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
