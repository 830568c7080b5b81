package com.braredor.ui.widget

import analytics.Analytics
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import com.braredor.ui.util.applyTypeface
import com.braredor.ui.util.findView
import com.braredor.util.resettable.createResettableLazy
import com.google.android.material.chip.Chip
import res.ViewIds

abstract class TagDialog : TransparentDialogFragment() {
  private val tagChip by createResettableLazy(resettableScope) {
    // Only valid once the dialog's view exists; !! throws if tag_chip is not in the layout.
    findView<Chip>(ViewIds.tag_chip)!!
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    applyTypeface(
      listOf(
        tagChip
      )
    )
    // A single-color state list applies the subclass color to every chip state.
    tagChip.chipBackgroundColor = ColorStateList.valueOf(chipBackgroundColor)
  }

  /**
   * Must be a resolved ARGB color, not a resource id.
   */
  @get:ColorInt
  open val chipBackgroundColor: Int get() = tagColor

  // The names the tag dialogs override: the chip color and the screen they report.
  @get:ColorInt
  open val tagColor: Int get() = 0

  open val tagStyle: Analytics? get() = null

  override val analyticsScreen: Analytics? get() = tagStyle

  /** The tracker a legacy tag dialog reports its screen through, on each start. */
  open val analyticsEvent: com.braredor.manager.analytics.AnalyticsTracker? get() = null

  protected fun lazyResetManager() = resettableScope

  override fun onStart() {
    super.onStart()
    analyticsEvent?.onStart()
  }

  override fun onStop() {
    analyticsEvent?.onStop()
    super.onStop()
  }
}
