package com.braredor.kmm.parcel

// The date-time Parcel writer under the name these callers import; it is parcel.DateTimeParcelizer.
typealias DateTimeParcelizer = parcel.DateTimeParcelizer
