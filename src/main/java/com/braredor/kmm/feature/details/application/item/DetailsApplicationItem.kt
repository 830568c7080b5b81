package com.braredor.kmm.feature.details.application.item

/** An application details row, under the name the details list uses. */
typealias DetailsApplicationItem = ApplicationDetailsItem
