/*
 * Gives the home error state its wording from Android string resources. It passes ApiErrorMessages
 * up to BackendErrorStateFactory, which uses it for the lookup in createErrorState.
 */
package error.home

import android.content.Context
import app.errors.ApiErrorMessages
import app.res3.ResourceIds

class ContextBackendErrorStateFactory(
    appContext: Context,
    backendWordingErrorFactory: ApiErrorMessages
) : BackendErrorStateFactory(backendWordingErrorFactory) {

    private val context = appContext

    /**
     * Each call reads the three home error strings from resources through the stored context.
     */
    override fun toWording(welreZo: String): Wording {
        val errorTitleText = context.getString(ResourceIds.homeErrorTitle)
        val errorSubtitleText = context.getString(ResourceIds.homeErrorSubtitle)
        val errorButtonText = context.getString(ResourceIds.homeErrorButton)

        return Wording(
            errorTitleText = errorTitleText,
            errorSubtitleText = errorSubtitleText,
            errorButtonText = errorButtonText,
        )
    }
}
