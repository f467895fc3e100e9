/*
 * Builds SoundDetailActivity's dependency graph lazily and fills its injected fields once. The
 * constructor registers a context listener. When the context arrives, inject calls
 * generatedComponent, which goes through getComponentManager to a single ActivityComponentManager.
 * It then casts the component to SoundDetailActivityInjector and passes the activity in. The same
 * component backs the default view model factory.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.sounddetail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.ixdavio.BaseSimpleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SoundDetailActivity. It passes the layout id on to BaseSimpleActivity, injects the
 * activity once it has a context, and gives it Hilt's view model factory.
 */
public abstract class Hilt_SoundDetailActivity extends BaseSimpleActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_SoundDetailActivity(int layoutId) {
        super(layoutId);
        // Registering in the constructor puts the listener in place before onCreate dispatches the
        // context, so the fields are set by the time subclass code after super.onCreate runs.
        initContextListener();
    }

    private void initContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked with a volatile field: only one manager is created, and other threads see
        // it fully built.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        // The flag is set before the call, so a later callback, or a throw partway through, never
        // injects again.
        if (!injected) {
            injected = true;
            ((SoundDetailActivityInjector) generatedComponent())
                    .injectSoundDetailActivity(UnsafeCasts.<SoundDetailActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
