package talbevik.antitheftalarm.donttouchmyphone;

/**
 * Declares no members. It only joins the listed interfaces into one type.
 */
public abstract class ActivityEntryPoint
    implements d8.b_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2,
        h8.a_2 {}
