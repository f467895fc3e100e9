/*
 * Declares the single method Hilt_App calls to inject an App.
 */
package talbevik.antitheftalarm.donttouchmyphone;

public interface AppInjector {

  void inject(App app);
}
