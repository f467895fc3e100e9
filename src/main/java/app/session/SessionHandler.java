package app.session;

import callback.Callback;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface SessionHandler {

    /**
     * Uses the Kotlin coroutine shape: the Continuation comes last and the result is returned as
     * Object.
     */
    Object invoke(Map attributes, Callback sessionSuccess, Callback sessionFailure,
                  Continuation continuation);
}
