/*
 * Suspend-style profile store: loading takes only an int named size, and saving takes a parameter
 * map.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ProfileStore {
    Object loadProfileById(
            int size,
            Continuation continuation
    );

    Object saveProfile(
            Map<String, ?> params,
            Continuation continuation
    );
}
