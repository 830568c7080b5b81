/*
 * Registers a WordingProvider factory that builds a new AndroidWordingProvider from the graph's
 * Context on each request.
 */
package app.koin

import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.module
import app.wording2.AndroidWordingProvider
import app.wording2.WordingProvider

fun createChannelModule(): Module =
    module {
        factory<WordingProvider> {
            AndroidWordingProvider(get<Context>())
        }
    }
