/*
 * Builds topbar data in a fixed shape: subclasses supply only the wording, and createTopbarData
 * pairs its text with the back icon.
 */
package com.braredor.kmm.feature.applicationintent.list.topbar

import com.braredor.kmm.ui.Icon

abstract class TopbarFactory {
    abstract fun buildWording(): Wording

    data class Wording(val topbarText: String)

    fun createTopbarData(): ApplicationIntentListTopbarDataUI {
        val wording = buildWording()
        return ApplicationIntentListTopbarDataUI(
            titleText = wording.topbarText,
            icon = Icon.IC_BACK
        )
    }
}
