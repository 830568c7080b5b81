/*
 * Supplies the close header title from an app string resource; the icon comes from the base class.
 */
package app.wording6

import android.content.Context
import app.res3.ResourceIds

class AppTitleProvider(
    private val appContext: Context
) : CloseHeaderFactory() {

    override fun getWording(): Wording {
        return Wording(appContext.getString(ResourceIds.closeHeaderTitle))
    }
}
