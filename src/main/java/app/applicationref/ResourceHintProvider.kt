/*
 * Supplies the hint text, read from a string resource on each access.
 */
package app.applicationref

import android.content.Context
import app.res3.ResourceIds

class ResourceHintProvider(
    private val appContext: Context,
) : HintProvider() {
    override val hint: String
        get() = appContext.getString(ResourceIds.applicationRefHint)
}
