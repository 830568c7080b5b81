/*
 * Fills the delete-profile dialog texts and the fallback error text from Android string resources,
 * and hands the backend error messages straight to the base mapper.
 */
package app.deleteprofile

import android.content.Context
import app.deleteprofile.DeleteProfileMapper.Wording
import app.errors.ApiErrorMessages
import app.res3.ResourceIds

class AndroidDeleteProfileMapper(
    private val appContext: Context,
    backendWordingErrorFactory: ApiErrorMessages,
) : DeleteProfileMapper(backendWordingErrorFactory) {

    override val defaultErrorText: String
        get() = appContext.getString(ResourceIds.deleteProfileError)

    override val wording: Wording
        get() {
            // The keyword is fetched once and used both inside the subtitle format and as the
            // keyword text, so the two always match.
            val keywordToDelete = appContext.getString(ResourceIds.deleteProfileKeyword)
            return Wording(
                appContext.getString(ResourceIds.deleteProfileTitle),
                appContext.getString(ResourceIds.deleteProfileSubtitle, keywordToDelete),
                keywordToDelete,
                appContext.getString(ResourceIds.deleteProfileDelete),
                appContext.getString(ResourceIds.deleteProfileClose)
            )
        }
}
