package com.braredor.data.entity

// The payment job's results (model/job/PaymentJobService), under the names it imports.
typealias SybebexData = app.model.Sybebex
typealias PaymentCharge = app.model.Charge
typealias PaymentIntentCancel = app.model.PaymentIntent
typealias CommunityModel = app.model.User
