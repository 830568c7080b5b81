/*
 * Suspend-style configuration writes. mergeConfig and writeConfig take a parameter map, while
 * writeFlag takes a single int instead; each returns Object through the Continuation convention.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ConfigWriter {
    Object mergeConfig(
            Map<String, ?> params,
            Continuation continuation
    );

    Object writeConfig(
            Map<String, ?> params,
            Continuation continuation
    );

    Object writeFlag(
            int flag,
            Continuation continuation
    );
}
