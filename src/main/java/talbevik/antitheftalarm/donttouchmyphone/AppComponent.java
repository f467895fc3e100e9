/*
 * Gives the application component its type: Hilt's managers cast it to these entry points to build
 * activity-retained and service components and to read the fragment context flag, while
 * AppInjector and the two receiver injectors add their inject methods.
 */
package talbevik.antitheftalarm.donttouchmyphone;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponent
    implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent,
        AppInjector,
        injectors.BootReceiverInjector,
        injectors.RelaunchServiceReceiverInjector {}
