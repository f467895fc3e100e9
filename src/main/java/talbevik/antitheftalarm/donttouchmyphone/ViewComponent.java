package talbevik.antitheftalarm.donttouchmyphone;

import singleton.SingletonEntryPoint;
import singleton.SingletonInjector;

/**
 * Implements AppInjector, which matches the cast in Hilt_App.injectIfNecessary.
 */
public abstract class ViewComponent
    implements e8.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.b_3,
        dagger.hilt.android.internal.managers.h_2.a_2,
        h8.a_2,
        AppInjector,
        SingletonEntryPoint,
        SingletonInjector {}
