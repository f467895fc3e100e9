/*
 * ViewModel holding one boolean flag that starts true when constructed; the getter and setter read
 * and write it directly, with no notification or locking.
 */
package com.ixdavio;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

public final class BooleanStateViewModel extends ViewModel {
   private boolean enabled;

   @Inject
   public BooleanStateViewModel() {
      this.enabled = true;
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
