package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Every method returns Object, which may be the suspension marker.
 */
public interface VehicleService {

    Object inspectVehicle(
            Map<String, String> params,
            Continuation continuation
    );

    /**
     * updateVehicle is the only method that takes an int. The other five take params only.
     */
    Object updateVehicle(
            int id,
            Map<String, String> params,
            Continuation continuation
    );

    Object listVehicles(
            Map<String, String> params,
            Continuation continuation
    );

    Object addVehicle(
            Map<String, String> params,
            Continuation continuation
    );

    Object removeVehicle(
            Map<String, String> params,
            Continuation continuation
    );

    Object reserveVehicle(
            Map<String, String> params,
            Continuation continuation
    );
}
