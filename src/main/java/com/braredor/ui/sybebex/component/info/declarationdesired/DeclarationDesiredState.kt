package com.braredor.ui.sybebex.component.info.declarationdesired

import androidx.lifecycle.LiveData

/**
 * The events of the declaration desired card: clickEvent() fires when the user checks its switch.
 */
class DeclarationDesiredState(private val desiredObserver: LiveData<Unit>) {
    fun clickEvent(): LiveData<Unit> = desiredObserver
}

// The property form the recurrent info page reads.
val DeclarationDesiredView.state: DeclarationDesiredState
    get() = getState()
