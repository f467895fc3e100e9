/*
 * Declares the single call that fills an FCMService's injected fields.
 */
package talbevik.antitheftalarm.donttouchmyphone.service;

public interface FCMServiceInjector {
  void injectFCMService(FCMService fCMService);
}
