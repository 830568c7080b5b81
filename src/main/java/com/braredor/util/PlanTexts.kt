package com.braredor.util

import app.model.Plan
import logging.Logger
import java.util.Currency
import java.util.Locale

/** An amount in cents as the plans show it: 990 gives "9.90", 1000 gives "10". */
fun Int.toEuroText(): String =
    if (this % 100 == 0) (this / 100).toString() else String.format(Locale.getDefault(), "%.2f", this / 100.0)

/** The plan's currency symbol, "€" when it has none. */
fun Plan.toCurrencyText(): String =
    currency?.let { runCatching { Currency.getInstance(it.uppercase()).getSymbol(Locale.getDefault()) }.getOrNull() } ?: "€"

/** Logs the plans that miss an amount or an interval: the plans page shows them as 0 / unknown. */
fun validatePlans(plans: List<Plan>) {
    plans.filter { it.amount == null || it.interval == null }
        .forEach { Logger.log("SubscriptionPlans -> incomplete plan ${it.id}") }
}
