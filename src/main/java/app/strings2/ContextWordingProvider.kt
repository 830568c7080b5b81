/*
 * Supplies six labels for HomeItemFactory by resolving ResourceIds entries through the held
 * Context; each getter looks the string up again on every call, so nothing is cached here.
 */
package app.strings2

import android.content.Context
import app.res3.ResourceIds

internal class ContextWordingProvider(private val appContext: Context) : HomeItemFactory() {

    override fun getPrimaryLabel(): String = appContext.getString(ResourceIds.primaryLabel)

    override fun getSecondaryLabel(): String = appContext.getString(ResourceIds.secondaryLabel)

    override fun getTertiaryLabel(): String = appContext.getString(ResourceIds.tertiaryLabel)

    override fun getQuaternaryLabel(): String = appContext.getString(ResourceIds.quaternaryLabel)

    override fun getQuinaryLabel(): String = appContext.getString(ResourceIds.quinaryLabel)

    override fun getSenaryLabel(): String = appContext.getString(ResourceIds.senaryLabel)

}
