package model

/** The Discount record; see app.model.Discount. */
typealias Discount = app.model.Discount
