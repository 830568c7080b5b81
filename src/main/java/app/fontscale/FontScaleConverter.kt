/*
 * Converts font sizes between sp and dp in both directions using two paired lookup tables, where
 * entry i of one table corresponds to entry i of the other. Both directions share one lookup
 * routine and only swap which table is searched. That routine finds the table entries around the
 * magnitude of the input, hands them to RangeMapper, and puts the sign back at the end. Inputs
 * past the last entry are scaled linearly instead. Equality and hashing compare the table
 * contents.
 */
package app.fontscale

import kotlin.math.abs
import kotlin.math.sign

class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray
) : FontScaler {
    companion object {
        private fun interpolateValue(
            value: Float,
            fromSpValues: FloatArray,
            toDpValues: FloatArray
        ): Float {
            val absoluteValue = abs(value)
            val sign = sign(value)

            // binarySearch requires the searched table to be sorted ascending. For convertDpToSp,
            // that means the dp table must be sorted too.
            val valueIndex = fromSpValues.binarySearch(absoluteValue)

            val result = when {
                valueIndex >= 0 -> toDpValues[valueIndex]
                else -> {
                    // A miss returns -(insertionPoint)-1, so this is the index of the largest
                    // entry below the value. For a table [8, 10, 12] and the value 11, the search
                    // gives -3 and lowIndex is 1, which brackets 10 and 12. The value 5 gives -1,
                    // and 20 gives 2.
                    val lowIndex = -(valueIndex + 1) - 1
                    when {
                        lowIndex >= fromSpValues.size - 1 -> {
                            // Beyond the table: scale linearly by the last entry's ratio
                            val fromSpLastValue = fromSpValues[fromSpValues.size - 1]
                            val toDpLastValue = toDpValues[fromSpValues.size - 1]
                            when {
                                // This returns early with the signed value, so the sign is not
                                // applied again at the end. With a last pair of 12→24, an input of
                                // 20 gives 40 and -20 gives -40. If the last source entry is 0,
                                // the result is 0.
                                fromSpLastValue != 0F -> return value * (toDpLastValue / fromSpLastValue)
                                else -> return 0F
                            }
                        }
                        else -> {
                            val hi: Float
                            val lo: Float
                            val xLo: Float
                            val xHi: Float

                            // A value below the first entry is bracketed by (0, 0) and the first
                            // pair.
                            when (lowIndex) {
                                -1 -> {
                                    hi = fromSpValues[0]
                                    lo = 0F
                                    xLo = 0F
                                    xHi = toDpValues[0]
                                }
                                else -> {
                                    hi = fromSpValues[lowIndex + 1]
                                    lo = fromSpValues[lowIndex]
                                    xLo = toDpValues[lowIndex]
                                    xHi = toDpValues[lowIndex + 1]
                                }
                            }

                            // The target-table bounds are passed first and the source-table bounds
                            // second, followed by the magnitude being converted.
                            RangeMapper.map(xLo, xHi, lo, hi, absoluteValue)
                        }
                    }
                }
            }

            // The lookup ran on the absolute value, so the sign is restored here. An input of 0
            // yields 0.
            return sign * result
        }
    }

    /**
     * Rejecting empty tables keeps the index size-1 valid in the lookup routine. A failed check
     * throws IllegalArgumentException.
     */
    init {
        require(
            fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()
        ) { "Array lengths must match and be nonzero" }
    }

    override fun convertSpToDp(sp: Float): Float {
        return interpolateValue(sp, fromSpValues, toDpValues)
    }

    override fun convertDpToSp(dp: Float): Float {
        // Same tables with their roles swapped: dp is searched and sp values are returned.
        return interpolateValue(dp, toDpValues, fromSpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FontScaleConverter) return false
        // Compares array contents rather than references, so two converters built from equal
        // tables are equal.
        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(
            other.toDpValues
        )
    }

    override fun hashCode(): Int {
        return 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                '}'
    }
}
