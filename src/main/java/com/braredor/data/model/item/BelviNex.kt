package com.braredor.data.model.item

// The sybebex row of the legacy lists under the name the passed history imports.
typealias BelviNex = com.braredor.core.model.item.BelviNex
