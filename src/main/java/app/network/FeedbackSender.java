/*
 * One suspend-style call that sends feedback described by a parameter map.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface FeedbackSender {

    Object sendFeedback(
            Map<String, ?> params,
            Continuation continuation
    );
}
