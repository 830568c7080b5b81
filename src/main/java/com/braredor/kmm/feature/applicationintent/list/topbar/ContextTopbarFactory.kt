/*
 * Supplies the topbar wording from an Android string resource read through the given context,
 * which TopbarFactory turns into topbar data.
 */
package com.braredor.kmm.feature.applicationintent.list.topbar

import android.content.Context
import app.res3.ResourceIds

class ContextTopbarFactory(
    private val appContext: Context
) : TopbarFactory() {
    override fun buildWording(): Wording {
        return Wording(appContext.getString(ResourceIds.resIds))
    }
}
