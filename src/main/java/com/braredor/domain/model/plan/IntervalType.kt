package com.braredor.domain.model.plan

import app.model.Plan

/** A plan's billing interval: one unit, or a count of them. */
sealed class IntervalType {
    object Day : IntervalType()
    object Month : IntervalType()
    object Year : IntervalType()
    data class Days(val count: Int) : IntervalType()
    data class Months(val count: Int) : IntervalType()
    data class Years(val count: Int) : IntervalType()
}

/** Null for an interval other than day, month or year; a count of 1 or less gives the single unit. */
fun Plan.toIntervalType(): IntervalType? {
    val count = intervalCount ?: 1
    return when (interval?.lowercase()) {
        "day" -> if (count > 1) IntervalType.Days(count) else IntervalType.Day
        "month" -> if (count > 1) IntervalType.Months(count) else IntervalType.Month
        "year" -> if (count > 1) IntervalType.Years(count) else IntervalType.Year
        else -> null
    }
}
