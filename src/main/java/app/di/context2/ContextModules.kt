/*
 * Koin factory giving each TrustUserBuilder request a fresh ResourceWordingProvider built on the
 * Android Context.
 */
package app.di.context2

import android.content.Context
import app.trust.badge.ResourceWordingProvider
import app.trust.badge.TrustUserBuilder
import org.koin.dsl.module

fun createContextModule() = module {
    factory<TrustUserBuilder> {
        ResourceWordingProvider(get<Context>())
    }
}
