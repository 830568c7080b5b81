/*
 * Supplies the details error wording for ErrorStateFactory by reading three Android string
 * resources through the stored context.
 */
package error.details

import android.content.Context
import app.res3.ResourceIds

class ContextErrorStateFactory(appContext: Context) : ErrorStateFactory() {

    private val context = appContext

    /**
     * buildVisibleError calls this each time an error is shown; nothing is cached, so every call
     * reads the strings again.
     */
    override fun getWording(): Wording {
        val errorTitleText = context.getString(ResourceIds.detailsErrorTitle)
        val errorSubtitleText = context.getString(ResourceIds.detailsErrorSubtitle)
        val errorButtonText = context.getString(ResourceIds.detailsErrorButton)

        return Wording(
            errorTitleText = errorTitleText,
            errorSubtitleText = errorSubtitleText,
            errorButtonText = errorButtonText,
        )
    }
}
