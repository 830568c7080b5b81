/*
 * Reads the active button label from an Android string resource on every getLabel call.
 */
package fennozo.sybebex.action

import android.content.Context
import app.res3.ResourceIds

class ResourceActiveDataFactory(
    private val appContext: Context
) : ActiveDataFactory() {

    override fun getLabel(): String {
        return appContext.getString(ResourceIds.activeButtonLabel)
    }
}
