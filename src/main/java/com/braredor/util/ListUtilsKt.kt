/*
 * Joins lists with commas and splits comma strings; parseIntList drops non-numbers, so "1,x,3"
 * gives [1, 3].
 */
package com.braredor.util

fun List<Any?>.joinWithCommas() = joinToString(",")

fun String.parseIntList(): List<Int> = split(",").mapNotNull { it.toIntOrNull() }

fun String.splitCommaList(): List<String> = split(",").map { it }

fun <T> Collection<T>.toArrayList() : ArrayList<T> = ArrayList(this)
