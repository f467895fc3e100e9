/*
 * Injects BootReceiver's dependencies the first time a broadcast arrives, taking the component
 * from the application through the received Context.
 */
package talbevik.antitheftalarm.donttouchmyphone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import injectors.BootReceiverInjector;

public abstract class Hilt_BootReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object componentManagerLock = new Object();

  private final boolean injectionDisabled;

  public Hilt_BootReceiver() {
    injectionDisabled = false;
  }

  protected void inject(Context context) {
    // The volatile flag is set only after injection returns, so if injection throws, the next
    // broadcast tries again. The lock stops two concurrent broadcasts from both injecting.
    if (!injected) {
      synchronized (componentManagerLock) {
        if (!injected) {
          ((BootReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectBootReceiver((BootReceiver) UnsafeCasts.unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
