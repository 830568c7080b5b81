/*
 * Binds the charter post step labels and the subtitle model to resource-backed implementations
 * built from an injected appContext.
 */
package charter

import app.strings4.CharterPostStepsFactory
import app.strings4.ResourceLabelProvider
import org.koin.dsl.module
import ui.subtitle.ResourceSubtitleModel
import ui.subtitle.TopbarFactory as SubtitleModel

/**
 * Charter feature Koin module
 */
object CharterDataModule {
    @JvmStatic
    fun createModule() = module {
        factory<CharterPostStepsFactory> {
            ResourceLabelProvider(appContext = get())
        }
        // SubtitleModel aliases ui.subtitle.TopbarFactory, so this registers under that type.
        factory<SubtitleModel> {
            ResourceSubtitleModel(appContext = get())
        }
    }
}
