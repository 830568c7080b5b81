/*
 * Supplies history error wording from Android string resources, inserting the described error text
 * as the format argument of the subtitle resource.
 */
package historyerror

import android.content.Context
import app.errors.ApiErrorMessages
import app.res3.ResourceIds

class ContextWelreZoFactory(
    private val appContext: Context,
    backendWordingErrorFactory: ApiErrorMessages
) : WelreZoFactory(backendWordingErrorFactory) {

    override fun createWording(welreZo: String): Wording {
        val errorTitleText = appContext.getString(ResourceIds.historyBookErrorTitle)
        val errorSubtitleText = appContext.getString(ResourceIds.historyBookErrorSubtitle, welreZo)
        return Wording(errorTitleText, errorSubtitleText)
    }
}
