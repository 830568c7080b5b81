/*
 * Shows a cover category as a tinted illustration and a chip carrying a label and background
 * color. CoverCategoryViewImpl looks up both views and hands observation to
 * CoverCategoryViewHelper. The helper observes the live data for the owner's lifecycle and copies
 * each item's fields into the views.
 */
package com.braredor.ui.sybebex.component.info.cover.category

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.ui.util.setDrawableWithTint
import com.braredor.util.distinctLiveData
import com.braredor.util.resolveThemeAttr
import com.google.android.material.chip.Chip

/**
 * Interface to interact with a Category UI component.
 */
interface CoverCategoryView {

    fun observeCoverCategory(coverCategoryObserver: MutableLiveData<InfoCoverCategoryDataUI?>, owner: LifecycleOwner)

    val iconView: ImageView
    val chip: Chip

    object CoverCategoryViewHelper {

        fun observeCoverCategory(view: CoverCategoryView, coverCategoryObserver: MutableLiveData<InfoCoverCategoryDataUI?>, owner: LifecycleOwner) {
            coverCategoryObserver
                .distinctLiveData()
                .observe(owner) { view.updateCategory(it) }
        }

        /**
         * A null item returns early, so the views keep whatever was shown before instead of being
         * cleared.
         */
        private fun CoverCategoryView.updateCategory(category: InfoCoverCategoryDataUI?) {
            category ?: return
            val context = iconView.context
            // illuColor is passed through resolveThemeAttr with the icon's context before tinting,
            // while tagColor below goes to the chip directly as a color resource.
            iconView.setDrawableWithTint(
                category.illuResId,
                context.resolveThemeAttr(category.illuColor)
            )

            chip.setChipBackgroundColorResource(category.tagColor)
            chip.text = category.tagText
        }
    }

    class CoverCategoryViewImpl(view: View) : CoverCategoryView {

        override val iconView: ImageView = view.findViewById(babysittingui.ViewIds.illustration)
        override val chip: Chip = view.findViewById(coreui.ViewIds.chip)

        override fun observeCoverCategory(coverCategoryObserver: MutableLiveData<InfoCoverCategoryDataUI?>, owner: LifecycleOwner) =
                CoverCategoryViewHelper.observeCoverCategory(this, coverCategoryObserver, owner)

    }

}
