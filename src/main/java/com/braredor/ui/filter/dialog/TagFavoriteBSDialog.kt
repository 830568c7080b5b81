/*
 * Configures a TagDialog with the FAVORITE tag layout and the FavoriteBs analytics screen, taking
 * its tag color from the theme attribute ColorRes.TAG_FAVORITE through a resettable lazy tied to
 * resettableScope, which needs an attached context.
 */
package com.braredor.ui.filter.dialog

import analytics.Analytics
import analytics.SybebexScreen
import com.braredor.ui.widget.TagDialog
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resolveAttrOrDefault
import core.ColorRes
import filter.TagLayouts

class TagFavoriteBSDialog : TagDialog() {

    override val layoutResId: Int = TagLayouts.FAVORITE

    override val tagColor: Int by createResettableLazy(resettableScope) {
        requireContext().resolveAttrOrDefault(ColorRes.TAG_FAVORITE)
    }

    override val tagStyle: Analytics = SybebexScreen.DialogTagFavoriteBs

    companion object
}
