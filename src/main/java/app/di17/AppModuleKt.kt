/*
 * Builds a Koin module that creates a new ContextCameraPrompt, using the container's Context,
 * whenever CameraPromptBuilder is requested.
 */
package app.di17

import android.content.Context
import app.camera.prompt.CameraPromptBuilder
import app.camera.prompt.ContextCameraPrompt
import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module {
    return module {
        factory<CameraPromptBuilder> { ContextCameraPrompt(get<Context>()) }
    }
}
