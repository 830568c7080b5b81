/*
 * Supplies the Android wording for error screens: title and button text come from string resources
 * through the held Context, and the backend error description is the format argument of the
 * subtitle resource.
 */
package velmefen

import android.content.Context
import app.errors.ApiErrorMessages
import app.res3.ResourceIds

class AndroidWelreZoFactory(
    private val appContext: Context,
    backendWordingErrorFactory: ApiErrorMessages,
) : WelreZoFactory(backendWordingErrorFactory = backendWordingErrorFactory) {

    override fun createWording(
        welreZo: String
    ): Wording = Wording(
        errorTitleText = appContext.getString(ResourceIds.errorTitle),
        errorSubtitleText = appContext.getString(ResourceIds.errorSubtitle, welreZo),
        errorButtonText = appContext.getString(ResourceIds.errorButton),
    )
}
