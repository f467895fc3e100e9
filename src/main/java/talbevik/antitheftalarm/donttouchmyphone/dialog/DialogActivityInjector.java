package talbevik.antitheftalarm.donttouchmyphone.dialog;

/**
 * The activity component's injector for DialogPermissionGuide.
 */
public interface DialogActivityInjector {
    void injectDialogPermissionGuide(DialogPermissionGuide dialogPermissionGuide);
}
