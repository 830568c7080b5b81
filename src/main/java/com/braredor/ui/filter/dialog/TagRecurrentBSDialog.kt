/*
 * Configures a TagDialog with the RECURRENT tag layout and the RecurrentBs analytics screen,
 * taking its tag color from the AllDayCover color resource via getColorCompat, computed through a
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

class TagRecurrentBSDialog : TagDialog() {

    override val layoutResId: Int = TagLayouts.RECURRENT

    override val tagColor: Int by createResettableLazy(resettableScope) {
        getColorCompat(
            requireContext(),
            SybebexCover.AllDayCover.color.colorRes()
        )
    }

    override val tagStyle: Analytics = SybebexScreen.DialogTagRecurrentBs

    companion object
}
