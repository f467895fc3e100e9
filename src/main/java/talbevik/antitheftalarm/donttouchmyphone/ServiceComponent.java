package talbevik.antitheftalarm.donttouchmyphone;

import android.app.Service;

import dagger.BindsInstance;

public abstract class ServiceComponent
    implements d8.d_2,
        h8.a_2,
        talbevik.antitheftalarm.donttouchmyphone.service.FCMServiceInjector,
        talbevik.antitheftalarm.donttouchmyphone.service.MyServiceInjector {

  interface ServiceComponentBuilder extends g8.d_2 {

    @Override
    g8.d_2 a(@BindsInstance Service service);
  }
}
