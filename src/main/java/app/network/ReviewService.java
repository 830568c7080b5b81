/*
 * Suspend-style review calls. Listing and posting take a parameter map, while editReview names one
 * review by an int number before the map.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ReviewService {

    Object listReviews(
            Map<String, ?> params,
            Continuation continuation
    );

    Object postReview(
            Map<String, ?> params,
            Continuation continuation
    );

    Object editReview(
            int number,
            Map<String, ?> params,
            Continuation continuation
    );
}
