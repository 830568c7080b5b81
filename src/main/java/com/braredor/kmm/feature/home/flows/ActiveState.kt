package com.braredor.kmm.feature.home.flows

// A state that ActiveFilterFlow keeps only while it is active.
interface ActiveState {
    fun isActive(): Boolean
}
