package com.braredor.ui.sybebex.component.info.cover.date

import androidx.lifecycle.MutableLiveData

/**
 * Carries the Unit event streams fed by taps on the start and end labels.
 */
data class InfoCoverTitleDateEventUI(val startDateClickObserver: MutableLiveData<Unit>, val endDateClickObserver: MutableLiveData<Unit>)
