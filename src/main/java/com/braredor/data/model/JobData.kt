package com.braredor.data.model

// The results the deferred job services observe (model/job), under the names they import.
typealias AbuseData = app.model.Account
typealias AddressData = app.model.Address
typealias CardData = app.model.CreditCard
typealias SybebexData = app.model.Sybebex
