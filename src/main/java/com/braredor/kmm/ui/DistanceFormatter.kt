package com.braredor.kmm.ui

interface DistanceFormatter {

    fun format(meters: Int): FormattedDistance

    sealed class FormattedDistance {
        data class CustomDistance(val distance: String) : FormattedDistance()
    }

    companion object DistanceFormatterCompanion {
        // to meters
        fun milesToMeters(miles: Float): Int {
            // toInt truncates. For example, 1 mile is 1 / 0.0006213711 ≈ 1609.34, which gives
            // 1609.
            return (miles / 0.0006213711f).toInt()
        }

        // meters to
        fun metersToMiles(meters: Int): Float = (meters * 0.0006213711f)
        fun metersToYards(meters: Int): Float = (meters * 1.093610f)

        // to kilometers
        fun milesToKilometers(miles: Float): Float = (milesToMeters(miles) / 1000.0f)

        // The filter slider's names, in imperial display units (miles): meters to miles, miles
        // to meters, miles to kilometers.
        fun format(meters: Int): Float = metersToMiles(meters)
        fun kmToMeters(miles: Int): Int = milesToMeters(miles.toFloat())
        fun kmToDisplay(miles: Int): Float = milesToKilometers(miles.toFloat())
    }
}
