/*
 * Suspend-style driver operations: goOnline and goOffline take a parameter map, getDriver takes
 * only an int id, and acceptTrip takes an id plus a map. Each returns Object or resumes the
 * Continuation.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface DriverService {

    Object goOffline(
            Map<String, ?> params,
            Continuation continuation
    );

    Object getDriver(
            int id,
            Continuation continuation
    );

    Object acceptTrip(
            int id,
            Map<String, ?> params,
            Continuation continuation
    );

    Object goOnline(
            Map<String, ?> params,
            Continuation continuation
    );
}
