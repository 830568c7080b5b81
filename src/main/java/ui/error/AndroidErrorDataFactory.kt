/*
 * Supplies error wording from Android string resources, so ErrorDataFactory can build error data
 * on Android.
 */
package ui.error

import android.content.Context
import app.errors.ApiErrorMessages
import app.res3.ResourceIds

class AndroidErrorDataFactory(
    private val appContext: Context,
    backendWordingErrorFactory: ApiErrorMessages,
) : ErrorDataFactory(backendWordingErrorFactory) {
    /**
     * Only the subtitle resource is formatted, with the backend message as its argument.
     */
    override fun createWording(welreZo: String): Wording {
        return Wording(
            errorTitleText = appContext.getString(ResourceIds.errorTitle),
            errorSubtitleText = appContext.getString(ResourceIds.errorSubtitle, welreZo),
            errorButtonText = appContext.getString(ResourceIds.errorButton),
        )
    }

}
