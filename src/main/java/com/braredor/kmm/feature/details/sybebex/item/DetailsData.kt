package com.braredor.kmm.feature.details.sybebex.item

/** One row of the sybebex details list: any of the row items BelviNexViewModel builds (cover, days, address, ...). */
typealias DetailsData = Any
