/*
 * Gives DataUIStatusMapper its hint text from an Android string resource.
 */
package ui.status

import android.content.Context
import app.res3.ResourceIds

class AndroidDataUIStatusMapper(private val appContext: Context) : DataUIStatusMapper() {
    override val text: String
        get() = appContext.getString(ResourceIds.discountCodeTitle)
}
