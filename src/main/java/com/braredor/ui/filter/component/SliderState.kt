package com.braredor.ui.filter.component

import androidx.lifecycle.LiveData

/**
 * The events of the distance slider: filterObserver fires when the user lets go of the slider past
 * the top of the scale.
 */
class SliderState(val filterObserver: LiveData<Unit>)
