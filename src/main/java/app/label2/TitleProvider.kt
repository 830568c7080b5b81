/*
 * Resolves the title from app resources through the stored context on each read.
 */
package app.label2

import android.content.Context
import app.res3.ResourceIds

class TitleProvider(private val appContext: Context) : TitleBase() {
    override val title: String
        get() = appContext.getString(ResourceIds.title)
}
