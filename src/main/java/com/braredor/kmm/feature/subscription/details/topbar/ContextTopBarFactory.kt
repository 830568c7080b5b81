/*
 * Supplies the top bar wording by reading the topbar string resource from the given Android
 * Context.
 */
package com.braredor.kmm.feature.subscription.details.topbar

import android.content.Context
import app.res3.ResourceIds

class ContextTopBarFactory(
    private val appContext: Context
) : TopBarFactory() {
    override fun createWording() = TopBarFactory.Wording(
        topbarText = appContext.getString(ResourceIds.topbar)
    )
}
