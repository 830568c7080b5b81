package com.braredor.data.model

/** The discounts dialog's name for the discount model. */
typealias Discount = app.model.Discount
