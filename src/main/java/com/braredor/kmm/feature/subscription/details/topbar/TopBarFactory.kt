/*
 * Template for building a top bar: subclasses supply only the title text, and createTopBar always
 * pairs that text with the back icon.
 */
package com.braredor.kmm.feature.subscription.details.topbar

import com.braredor.kmm.ui.Icon
import app.subscription.Topbar

abstract class TopBarFactory {
    fun createTopBar() = createWording().run {
        Topbar(
            titleText = topbarText,
            icon = Icon.IC_BACK
        )
    }

    abstract fun createWording(): Wording
    data class Wording(
        val topbarText: String,
    )
}
