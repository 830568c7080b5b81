/*
 * Supplies the intro texts from Android string resources. When isFrench is true the title comes
 * from an alternative resource, and either title has the first name formatted into it. The
 * description and button texts come from fixed resources.
 */
package app.wording

import android.content.Context
import app.res3.ResourceIds

class AppWordingProvider(private val appContext: Context): WordingProvider() {

    override fun createWording(
        userFirstName: String,
        isFrench: Boolean
    ): Wording {

        val titleText = if (isFrench) {
            appContext.getString(ResourceIds.introTitleAlternative, userFirstName)
        } else {
            appContext.getString(ResourceIds.introTitle, userFirstName)
        }
        val descriptionText = appContext.getString(ResourceIds.introDescription)
        val buttonText = appContext.getString(ResourceIds.introButton)

        return Wording(titleText,descriptionText,buttonText)
    }

}
