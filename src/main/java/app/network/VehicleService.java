/*
 * Suspend-style vehicle operations. Five of the six take only a parameter map, so they share one
 * signature and differ only by name. updateVehicle alone puts an int id before the map, and each
 * call returns Object under the Continuation convention.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface VehicleService {

    Object inspectVehicle(
            Map<String, ?> params,
            Continuation continuation
    );

    Object updateVehicle(
            int id,
            Map<String, ?> params,
            Continuation continuation
    );

    Object listVehicles(
            Map<String, ?> params,
            Continuation continuation
    );

    Object addVehicle(
            Map<String, ?> params,
            Continuation continuation
    );

    Object removeVehicle(
            Map<String, ?> params,
            Continuation continuation
    );

    Object reserveVehicle(
            Map<String, ?> params,
            Continuation continuation
    );
}
