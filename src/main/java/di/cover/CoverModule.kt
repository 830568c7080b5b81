package di.cover

import org.koin.dsl.module
import ixdeza.AndroidWordingProvider
import ixdeza.WordingProvider

/**
 * Dependency injection module providing the wording provider
 */
fun createCoverModule() =
    module {
        // factory gives each injection a new AndroidWordingProvider. get() resolves its
        // constructor argument from the graph.
        factory<WordingProvider> {
            AndroidWordingProvider(get())
        }
    }
