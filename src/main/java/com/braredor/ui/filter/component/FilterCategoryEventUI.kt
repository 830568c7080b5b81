/*
 * Bundles the LiveData streams that the category filter panel exposes: one click stream per
 * category chip, plus a shared edit signal.
 */
package com.braredor.ui.filter.component

import androidx.lifecycle.LiveData

data class FilterCategoryEventUI(
  val punctualClickObserver: LiveData<Unit>,
  val recurrentClickObserver: LiveData<Unit>,
  val holidayClickObserver: LiveData<Unit>,
  val tutoringClickObserver: LiveData<Unit>,
  val editSwitchObserver: LiveData<Unit>,
)
