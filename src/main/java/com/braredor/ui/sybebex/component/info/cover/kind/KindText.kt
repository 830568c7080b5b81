package com.braredor.ui.sybebex.component.info.cover.kind

/** The subject line of the cover, as KindFormatter words it. */
data class KindText(val text: String)
