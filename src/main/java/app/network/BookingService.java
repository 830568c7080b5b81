/*
 * Suspend-style ride operations; six of the eight take a parameter map. getRide takes only an int
 * number, currentRide takes nothing beyond the Continuation, and bookRide and cancelRide put an
 * int id before the map. Each returns Object or a suspension marker.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface BookingService {

    Object listRides(
        Map<String, ?> params,
        Continuation continuation
    );

    Object getRide(
        int number,
        Continuation continuation
    );

    Object currentRide(
        Continuation continuation
    );

    Object rateRide(
        Map<String, ?> params,
        Continuation continuation
    );

    Object bookRide(
        int id,
        Map<String, ?> params,
        Continuation continuation
    );

    Object cancelRide(
        int id,
        Map<String, ?> params,
        Continuation continuation
    );

    Object quoteRide(
        Map<String, ?> params,
        Continuation continuation
    );

    Object confirmRide(
        Map<String, ?> params,
        Continuation continuation
    );
}
