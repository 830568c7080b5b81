/*
 * Suspend-style item loading from a parameter map. loadPage adds an int size and loadRange an int
 * start, while loadAll, loadLatest and loadCached take only the map. Each returns Object under the
 * Continuation convention.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ItemLoader {
    Object loadPage(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );

    Object loadAll(
            Map<String, ?> params,
            Continuation continuation
    );

    Object loadLatest(
            Map<String, ?> params,
            Continuation continuation
    );

    Object loadRange(
            int start,
            Map<String, ?> params,
            Continuation continuation
    );

    Object loadCached(
            Map<String, ?> params,
            Continuation continuation
    );
}
