/*
 * Single-method handler taking attributes, success and failure callbacks, and a Kotlin
 * Continuation; returns an untyped result.
 */
package app.session;

import java.util.Map;

import kotlin.Function;
import kotlin.coroutines.Continuation;

public interface SessionHandler {

    Object invoke(Map attributes, Function sessionSuccess, Function sessionFailure,
                  Continuation continuation);
}
