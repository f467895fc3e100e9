package injectors;

import talbevik.antitheftalarm.donttouchmyphone.receiver.BootReceiver;

/**
 * Implemented by the app component. Hilt_BootReceiver casts to it.
 */
public interface BootReceiverInjector {
  void injectBootReceiver(BootReceiver instance);
}
