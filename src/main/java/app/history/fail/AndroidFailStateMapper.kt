/*
 * Supplies FailStateMapper's wording from Android string resources, with the backend error
 * description formatted into the subtitle.
 */
package app.history.fail

import android.content.Context
import app.errors.ApiErrorMessages
import app.res3.ResourceIds

class AndroidFailStateMapper(
    private val appContext: Context,
    backendWordingErrorFactory: ApiErrorMessages
) : FailStateMapper(backendWordingErrorFactory) {



    /**
     * The title string takes no argument; welreZo is the only format argument of the subtitle
     * string.
     */
    override fun createWording(welreZo: String) = Wording(

        errorTitleText = appContext.getString(ResourceIds.bph_history_title_fail),

        errorSubtitleText = appContext.getString(ResourceIds.bph_history_txt_fail, welreZo)
    )
}
