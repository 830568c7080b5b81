/*
 * Registers a Koin factory that builds a fresh AndroidCameraPrompt, bound as CameraPrompt, with
 * appContext resolved from the graph.
 */
package app.camera.di

import app.camera.AndroidCameraPrompt
import app.camera.CameraPrompt
import org.koin.core.module.Module
import org.koin.dsl.module

fun createCameraPromptModule(): Module = module {
    factory<CameraPrompt> {
        AndroidCameraPrompt(
            appContext = get(),
        )
    }
}
