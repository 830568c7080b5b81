package com.braredor.ui.sybebex.component.info.cover.duration

/** The duration line of the cover, as DurationFormatter words it. */
data class DurationText(val text: String)
