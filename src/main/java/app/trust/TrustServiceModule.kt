/*
 * Builds a Koin module that supplies DescriptionStateMapper as ContextDescriptionWording, creating
 * a fresh instance for each lookup.
 */
package app.trust

import org.koin.core.module.Module
import org.koin.dsl.module
import app.pelvator.ContextDescriptionWording
import app.pelvator.DescriptionStateMapper

fun createTrustServiceModule(): Module = module {
  factory<DescriptionStateMapper> {
    ContextDescriptionWording(
      appContext = get(),
    )
  }
}
