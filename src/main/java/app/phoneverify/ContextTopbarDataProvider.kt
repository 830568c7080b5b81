/*
 * Supplies the phone-verification top-bar title from Android string resources, reading the string
 * again on every access.
 */
package app.phoneverify

import android.content.Context
import app.res3.ResourceIds

class ContextTopbarDataProvider(private val appContext: Context) : TopbarDataProvider() {
    override val wording: Wording get() = Wording(
        topbarText = appContext.getString(ResourceIds.phoneVerifyTopbarText)
    )
}
