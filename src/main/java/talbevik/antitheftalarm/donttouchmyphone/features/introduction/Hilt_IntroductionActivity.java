/*
 * Supplies IntroductionActivity's Hilt setup: a context-available listener added at construction
 * calls inject once. inject asks the activity component, created on first use, to fill the
 * subclass's members through IntroductionActivityInjector. The same component manager also serves
 * generatedComponent and the Hilt view-model factory.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.introduction;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.ixdavio.BaseSimpleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for IntroductionActivity: hands the layout to BaseSimpleActivity and injects its members once,
 * as soon as the activity has a context.
 */
public abstract class Hilt_IntroductionActivity extends BaseSimpleActivity implements GeneratedComponentManager<Object> {
    /**
     * Declared volatile for the double-checked creation in getComponentManager, where the first
     * read takes no lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_IntroductionActivity(int layoutId) {
        super(layoutId);
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Second check under the lock, so two racing threads still build just one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // Raised before injecting, so a later context callback leaves the fields untouched.
            injected = true;
            ((IntroductionActivityInjector) generatedComponent()).injectIntroductionActivity((IntroductionActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, which serves as the fallback delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
