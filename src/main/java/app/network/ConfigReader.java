/*
 * A single suspend-style configuration read that takes only a Continuation and returns Object.
 */
package app.network;

import kotlin.coroutines.Continuation;

public interface ConfigReader {
    Object readConfig(
            Continuation continuation
    );
}
