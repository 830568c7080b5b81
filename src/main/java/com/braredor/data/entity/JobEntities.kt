package com.braredor.data.entity

// The payment and referral jobs' results (model/job), under the names they import.
typealias SybebexData = app.model.Sybebex
typealias PaymentCharge = app.model.Charge
typealias PaymentIntentCancel = app.model.PaymentIntent
typealias CommunityModel = app.model.User
