package app.fontscale

object RangeMapper {
    /**
     * Maps value from [valueMin, valueMax] onto [rangeMin, rangeMax] linearly; a value outside its
     * range gives the nearer end of the target range.
     */
    fun map(rangeMin: Float, rangeMax: Float, valueMin: Float, valueMax: Float, value: Float): Float {
        val fraction = ((value - valueMin) / (valueMax - valueMin)).coerceIn(0f, 1f)
        return rangeMin + (rangeMax - rangeMin) * fraction
    }
}
