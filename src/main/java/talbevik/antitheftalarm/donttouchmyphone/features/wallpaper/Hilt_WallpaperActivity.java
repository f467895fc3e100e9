/*
 * Generic base for WallpaperActivity that forwards the layout id and its event and view-model type
 * parameters to BaseActivity, and links the activity to a Hilt activity component. The constructor
 * registers a context-available listener that triggers inject(). inject() reads the component from
 * a lazily built ActivityComponentManager, casts it to WallpaperActivityInjector and injects the
 * activity at most once. generatedComponent() and the default view-model factory share that
 * manager.
 */
package talbevik.antitheftalarm.donttouchmyphone.features.wallpaper;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.ixdavio.BaseActivity;
import com.ixdavio.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import event.BaseEvent;

public abstract class Hilt_WallpaperActivity<E extends BaseEvent, VM extends BaseViewModel> extends BaseActivity<E, VM> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation below publishes a fully constructed manager to other
     * threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_WallpaperActivity(int layoutId) {
        super(layoutId);
        initContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked inside the lock; without it, two threads that both saw null would each
                // create a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // Flag flipped before the injector call, so a call back into inject() during injection
            // is ignored.
            injected = true;
            ((WallpaperActivityInjector) generatedComponent()).injectWallpaperActivity((WallpaperActivity) UnsafeCasts.unsafeCast(this));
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
        // Wraps the superclass factory as a delegate, so view models come from the activity
        // component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
