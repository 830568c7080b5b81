/*
 * Two suspend-style ticket calls, opening and closing, each taking only a parameter map.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface SupportService {

    Object closeTicket(
            Map<String, ?> params,
            Continuation continuation
    );

    Object openTicket(
            Map<String, ?> params,
            Continuation continuation
    );
}
