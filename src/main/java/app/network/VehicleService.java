package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Every method returns Object, which may be the suspension marker.
 */
public interface VehicleService {

    Object inspectVehicle(
            Map params,
            Continuation continuation
    );

    /**
     * updateVehicle is the only method that takes an int. The other five take params only.
     */
    Object updateVehicle(
            int id,
            Map params,
            Continuation continuation
    );

    Object listVehicles(
            Map params,
            Continuation continuation
    );

    Object addVehicle(
            Map params,
            Continuation continuation
    );

    Object removeVehicle(
            Map params,
            Continuation continuation
    );

    Object reserveVehicle(
            Map params,
            Continuation continuation
    );
}
