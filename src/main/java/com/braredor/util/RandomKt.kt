package com.braredor.util

import java.util.Random

/**
 * Start must not exceed endInclusive, or nextInt gets a bound of 0 or less and throws.
 */
fun ClosedRange<Int>.randomInRange(): Int = Random().nextInt(this.endInclusive - this.start + 1) + this.start

/** The plain call form: randomInRange(0..700). */
@JvmName("randomInRangeOf")
fun randomInRange(range: ClosedRange<Int>): Int = range.randomInRange()
