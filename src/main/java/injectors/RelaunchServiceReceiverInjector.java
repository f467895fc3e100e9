package injectors;

import talbevik.antitheftalarm.donttouchmyphone.receiver.RelaunchServiceReceiver;

/**
 * Implemented by the app component. Hilt_RelaunchServiceReceiver casts to it.
 */
public interface RelaunchServiceReceiverInjector {
  void injectRelaunchServiceReceiver(RelaunchServiceReceiver instance);
}
