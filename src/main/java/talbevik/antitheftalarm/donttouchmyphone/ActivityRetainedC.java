/*
 * Gives the activity-retained component its type: implementing these Hilt interfaces lets Hilt's
 * managers ask it for activity component builders and the retained lifecycle.
 */
package talbevik.antitheftalarm.donttouchmyphone;

public abstract class ActivityRetainedC
    implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
