/*
 * Declares the single call that fills a MyService's injected fields.
 */
package talbevik.antitheftalarm.donttouchmyphone.service;

public interface MyServiceInjector {
  void injectMyService(MyService myService);
}
