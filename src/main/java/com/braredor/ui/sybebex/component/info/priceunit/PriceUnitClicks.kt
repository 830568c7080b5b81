package com.braredor.ui.sybebex.component.info.priceunit

import androidx.lifecycle.LiveData

/**
 * The taps on the price unit text: calendarObserver fires once per tap.
 */
class PriceUnitClicks(val calendarObserver: LiveData<Unit>)
