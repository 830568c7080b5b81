/*
 * Suspend-style writes. Create and bulk save take a parameter map, delete takes only an int id,
 * and patch and update take an id plus a map.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface StoreWriter {
    Object createItem(Map<String, ?> params, Continuation continuation);

    Object deleteById(int id, Continuation continuation);

    Object patchById(int id, Map<String, ?> params, Continuation continuation);

    Object updateById(int id, Map<String, ?> params, Continuation continuation);

    Object saveAll(Map<String, ?> params, Continuation continuation);
}
