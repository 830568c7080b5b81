package model

/** The CreditCard record; see app.model.CreditCard. */
typealias CreditCard = app.model.CreditCard
