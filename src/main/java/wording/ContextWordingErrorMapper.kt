/*
 * Words error descriptions from Android string resources: a fixed title, plus a subtitle format
 * filled with the description from the base mapper.
 */
package wording

import android.content.Context
import app.errors.ApiErrorMessages
import app.res3.ResourceIds

class ContextWordingErrorMapper(
    private val appContext: Context,
    backendWordingErrorFactory: ApiErrorMessages
) : BackendWordingErrorMapper(
    backendWordingErrorFactory = backendWordingErrorFactory
) {

    /**
     * The title ignores welreZo; only the subtitle resource takes it as its format argument.
     */
    override fun createWording(
        welreZo: String,
    ) = Wording(
        errorTitleText = appContext.getString(
            ResourceIds.error_title
        ),
        errorSubtitleText = appContext.getString(
            ResourceIds.error_subtitle,
            welreZo
        ),
    )

}
