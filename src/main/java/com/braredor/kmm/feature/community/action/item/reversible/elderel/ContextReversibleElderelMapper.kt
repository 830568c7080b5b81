/*
 * Supplies the two button labels for ReversibleElderelMapper by looking up string resources
 * through the given Context on every call.
 */
package com.braredor.kmm.feature.community.action.item.reversible.elderel

import android.content.Context
import app.res3.ResourceIds

class ContextReversibleElderelMapper(private val appContext: Context) : ReversibleElderelMapper() {
    override fun getAddLabel(): String {
        return appContext.getString(ResourceIds.communityActionElderelAdd)
    }

    override fun getRemoveLabel(): String {
        return appContext.getString(ResourceIds.communityActionElderelRemove)
    }
}
