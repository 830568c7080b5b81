/*
 * Configures a TagDialog with the PUNCTUAL tag layout and the PunctualBs analytics screen, taking
 * its tag color from the EveningCover color resource via getColorCompat, computed through a
 * resettable lazy tied to resettableScope and needing an attached context.
 */
package com.braredor.ui.filter.dialog

import analytics.Analytics
import analytics.SybebexScreen
import com.braredor.ui.util.getColorCompat
import com.braredor.ui.widget.TagDialog
import com.braredor.util.resettable.createResettableLazy
import app.util.extensions.SybebexCover
import filter.TagLayouts

class TagPunctualBSDialog : TagDialog() {

    override val layoutResId: Int = TagLayouts.PUNCTUAL

    override val tagColor: Int by createResettableLazy(resettableScope) {
        getColorCompat(
            requireContext(),
            SybebexCover.EveningCover.color.colorRes()
        )
    }

    override val tagStyle: Analytics = SybebexScreen.DialogTagPunctualBs

    companion object
}
