/*
 * Declares the analytics contract for named events with string parameters and for screen views.
 * The nested helper fills in an empty parameter map when params is omitted, then forwards the call
 * to the logger.
 */
package com.ixdavio;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface AnalyticsLogger {
   void logEvent(String eventName, Map<String, String> params);

   void logScreenView(String screenName);

   abstract class AnalyticsLoggerDefaults {
      // Applies the default arguments: bit 2 of the mask means params was omitted
      public static void logEvent$default(AnalyticsLogger logger, String eventName, Map params, int mask, Object superCallMarker) {
         // A non-null marker means a super call, which is rejected here rather than dispatched.
         if (superCallMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logEvent");
         } else {
            if ((mask & 2) != 0) {
               params = MapsKt.emptyMap();
            }

            logger.logEvent(eventName, params);
         }
      }
   }
}
