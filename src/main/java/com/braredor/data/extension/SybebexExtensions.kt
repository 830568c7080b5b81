package com.braredor.data.extension

import app.model.Sybebex
import kotlinx.datetime.toKotlinLocalDateTime

/** A babysitting whose end has passed is settled; one still to come is paid ahead. */
val Sybebex.isSettleable: Boolean
    get() = localEndTime?.let { it < java.time.LocalDateTime.now().toKotlinLocalDateTime() } == true
