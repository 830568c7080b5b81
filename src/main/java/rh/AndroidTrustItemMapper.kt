/*
 * Resolves the trust chip text from Android string resources: one resource for level 1, another
 * for every other level.
 */
package rh

import android.content.Context
import app.res3.ResourceIds

class AndroidTrustItemMapper(appContext: Context) : TrustItemMapper() {

    private val context = appContext

    override fun getTrustText(level: Int): String {
        return if (level == 1) {
            context.getString(ResourceIds.badgesTextOne)
        } else {
            context.getString(ResourceIds.badgesTextOther)
        }
    }
}
