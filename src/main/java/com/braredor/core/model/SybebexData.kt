package com.braredor.core.model

/** The legacy screens' name of the sybebex model. */
typealias SybebexData = app.model.Sybebex
