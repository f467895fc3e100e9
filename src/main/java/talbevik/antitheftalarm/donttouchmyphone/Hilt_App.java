/*
 * Base Application for App that owns the Hilt application component and injects App's fields once,
 * at the start of onCreate. The component manager's supplier builds that component with this
 * Application as its context module, and generatedComponent always reads from this one final
 * manager, so every caller shares the same component.
 */
package talbevik.antitheftalarm.donttouchmyphone;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_App extends Application implements GeneratedComponentManager<Object> {
    private boolean injected = false;
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return DaggerAppComponent.builder()
                                    .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
                                    .build();
                        }
                    });

    protected void injectIfNecessary() {
        if (!injected) {
            // The flag flips before injection runs, so repeated calls, including the one from
            // onCreate, inject at most once.
            injected = true;
            ((AppInjector) generatedComponent()).inject((App) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection comes first so the fields are set before Application.onCreate and anything
        // after it runs.
        injectIfNecessary();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }
}
