/*
 * Defines the service-scoped component: Hilt's service component joined with two service injector
 * interfaces that a service's Hilt base can cast it to. Its Builder binds the Service passed to
 * service() so bindings can inject it.
 */
package talbevik.antitheftalarm.donttouchmyphone;

import android.app.Service;

import dagger.BindsInstance;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceC
    implements ServiceComponent,
        GeneratedComponent,
        talbevik.antitheftalarm.donttouchmyphone.service.FCMServiceInjector,
        talbevik.antitheftalarm.donttouchmyphone.service.MyServiceInjector {

  interface Builder extends ServiceComponentBuilder {

    @Override
    ServiceComponentBuilder service(@BindsInstance Service service);
  }
}
