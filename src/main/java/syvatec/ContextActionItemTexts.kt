/*
 * Supplies the add, wait and already texts from Android string resources. getString is called
 * again on each read, and ActionItemFactory reads a text only when it is visible.
 */
package syvatec

import android.content.Context
import app.res3.ResourceIds

class ContextActionItemTexts(private val appContext: Context) : ActionItemFactory() {
    override val addText: String get() = appContext.getString(ResourceIds.pelsavex_add)
    override val waitText: String get() = appContext.getString(ResourceIds.pelsavex_wait)
    override val alreadyText: String get() = appContext.getString(ResourceIds.pelsavex_already)
}
