package com.braredor.core.model.item

import com.braredor.core.model.SybebexData

/** A sybebex row of the legacy lists. */
data class BelviNex(val sybebex: SybebexData)
