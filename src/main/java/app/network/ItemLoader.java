package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Each loader returns either its value or the suspension marker, so check results before casting.
 */
public interface ItemLoader {
    Object loadPage(
            int size,
            Map params,
            Continuation continuation
    );

    Object loadAll(
            Map params,
            Continuation continuation
    );

    Object loadLatest(
            Map params,
            Continuation continuation
    );

    Object loadRange(
            int start,
            Map params,
            Continuation continuation
    );

    Object loadCached(
            Map params,
            Continuation continuation
    );
}
