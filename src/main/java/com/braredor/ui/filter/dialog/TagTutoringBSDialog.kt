package com.braredor.ui.filter.dialog

import analytics.Analytics
import analytics.SybebexScreen
import app.util.extensions.SybebexCover
import com.braredor.ui.util.getColorCompat
import com.braredor.ui.widget.TagDialog
import com.braredor.util.resettable.createResettableLazy
import filterresources.R

class TagTutoringBSDialog : TagDialog() {

    companion object {}

    override val layoutResId: Int = R.layout.dialog_tag_tutoring_bs

    /**
     * Resolved lazily because requireContext() throws before the dialog is attached. The holder is
     * registered with resettableScope so the value can be reset.
     */
    private val tagColorHolder = createResettableLazy(resettableScope) {
        requireContext().getColorCompat(SybebexCover.OvernightCover.colorRes)
    }
    override val tagColor by tagColorHolder


    override val chipBackgroundColor: Int get() {
        return tagColor
    }

    override val analyticsScreen: Analytics get() {
        return dialogConfig
    }

    private val dialogConfig = SybebexScreen.DialogTagTutoringBs
}
