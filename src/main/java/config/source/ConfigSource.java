/*
 * Offers place configuration both as a Flow to observe and as a one-shot load that takes place-get
 * params.
 */
package config.source;

import com.braredor.kmm.data.config.PlaceRepositoryConfig;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ConfigSource {
    Flow observe();

    /**
     * The Continuation parameter is how a Kotlin suspend function appears to Java callers.
     */
    Object load(PlaceRepositoryConfig.PlaceGetParams params, Continuation continuation);
}
