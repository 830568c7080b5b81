package com.braredor.data.model

// The discount model under the name these callers import; it is app.model.Discount.
typealias Discount = app.model.Discount
