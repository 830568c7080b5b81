package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface MessageSender {
    Object sendAll(
            Map<String, Object> params,
            Continuation continuation
    );

    /**
     * sendTo takes an int before params, while sendAll takes params only.
     */
    Object sendTo(int size, Map<String, Object> params, Continuation continuation);
}
