/*
 * Provides the sybebex info text from an Android string resource, reading it again on each access.
 */
package sybebex.info

import android.content.Context
import app.res3.ResourceIds

internal class ContextInfoTextProvider(private val appContext: Context) : ContextGateway() {

    override val infoText: String
        get() = appContext.getString(ResourceIds.fennozoSybebexInfo)
}
