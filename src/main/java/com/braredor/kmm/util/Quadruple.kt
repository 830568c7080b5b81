/*
 * Holds four nullable values of any type, compared by value.
 */
package com.braredor.kmm.util

data class Quadruple(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?)
