/*
 * Supplies confirmation texts from Android string resources. Each read of wording calls getString
 * three times again and returns a new ConfirmationWording, with nothing cached.
 */
package confirmation

import android.content.Context
import app.res3.ResourceIds

class AndroidConfirmationItemFactory(private val appContext: Context) : ConfirmationItemFactory() {

    override val wording: ConfirmationWording
        get() {
            val tagText = appContext.getString(ResourceIds.confirmation_tag)
            val subtitleText = appContext.getString(ResourceIds.confirmation_subtitle)
            val closeText = appContext.getString(ResourceIds.confirmation_close)
            return ConfirmationWording(
                tagText = tagText,
                subtitleText = subtitleText,
                closeText = closeText
            )
        }

}
