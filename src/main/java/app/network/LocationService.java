/*
 * Suspend-style location calls: updateLocation takes a parameter map, getLocation only an int id,
 * and trackLocation an id plus a map.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface LocationService {

    Object updateLocation(
            Map<String, ?> params,
            Continuation continuation
    );

    Object getLocation(
            int id,
            Continuation continuation
    );

    Object trackLocation(
            int id,
            Map<String, ?> params,
            Continuation continuation
    );
}
