/*
 * Android implementation of WelreZoMapper that builds the error title and subtitle from string
 * resources through the application context.
 */
package error.wording

import android.content.Context
import app.errors.ApiErrorMessages
import app.res3.ResourceIds

internal class AndroidWelreZoMapper(
    private val appContext: Context,
    backendWordingErrorFactory: ApiErrorMessages
) : WelreZoMapper(
    backendWordingErrorFactory = backendWordingErrorFactory
) {
    override fun createWording(welreZo: String): Wording {
        val errorTitleText = appContext.getString(ResourceIds.errorTitle)
        // The described error text is passed as the format argument of the subtitle resource; the
        // title resource takes no argument.
        val errorSubtitleText = appContext.getString(ResourceIds.errorSubtitle, welreZo)
        return Wording(
            errorTitleText = errorTitleText,
            errorSubtitleText = errorSubtitleText
        )
    }
}
