package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * All six operations return Object, which may be the suspension marker, so callers must check and
 * cast.
 */
public interface ItemRemover {
    Object removeById(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );

    Object removeAll(
            Map<String, ?> params,
            Continuation continuation
    );

    /**
     * The name matches the archive call of the other item services, but this method takes an extra Map.
     */
    Object archiveById(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );

    Object archiveAll(
            Map<String, ?> params,
            Continuation continuation
    );

    Object restoreById(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );

    Object purgeById(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );
}
