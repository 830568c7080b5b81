/*
 * Supplies Android string resources as the title and subtitle of the error wording produced by
 * WelreZoMapper.
 */
package wording

import android.content.Context
import app.errors.ApiErrorMessages
import app.res3.ResourceIds

class AndroidWelreZoMapper(
    private val appContext: Context,
    backendWordingErrorFactory: ApiErrorMessages,
) : WelreZoMapper(backendWordingErrorFactory) {
    /**
     * The described error text is passed as the format argument of the subtitle resource.
     */
    override fun buildWording(welreZo: String): Wording {
        return Wording(
            errorTitleText = appContext.getString(ResourceIds.errorTitleRes),
            errorSubtitleText = appContext.getString(ResourceIds.errorSubtitleRes, welreZo),
        )
    }
}
