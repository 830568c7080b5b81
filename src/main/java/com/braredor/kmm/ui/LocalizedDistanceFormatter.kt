/*
 * Turns a distance in meters into a display string wrapped in CustomDistance. On API 24 and above,
 * ICU MeasureFormat formats it for the default locale, in meters below 1000 and in kilometers
 * otherwise, and the detected unit system is not used. On older devices the value is converted to
 * yards, meters or miles according to DistanceUnit, and the string is built by hand from the
 * number that the injected PageTitleFormatter renders. DistanceUnit picks the system from ICU
 * locale data on API 28 and above, and otherwise from the default locale's language and country.
 */
package com.braredor.kmm.ui

import android.icu.text.MeasureFormat
import android.icu.util.LocaleData
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.icu.util.ULocale
import android.os.Build
import java.util.Locale
import kotlin.math.round

class LocalizedDistanceFormatter(private val numberFactory: PageTitleFormatter) :
    DistanceFormatter {
    override fun format(meters: Int): DistanceFormatter.FormattedDistance {
        // This is read on every call, so a locale change applies to the next format without a new
        // formatter being built.
        val unitSystem = DistanceUnit.detectUnitSystem()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Keeps one decimal of kilometers: 1234 m gives round(12.34) = 12, which becomes 1.2
            // km.
            val kilometers = round(meters.toFloat().div(100f)).div(10f)
            val format = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT)
            // Negative distances fall through to the kilometer branch, as do distances of 1000 m
            // and above.
            val measure = if (meters in 0..999) {
                Measure(meters, MeasureUnit.METER)
            } else {
                Measure(kilometers, MeasureUnit.KILOMETER)
            }
            val distance = format.formatMeasures(measure)
            return DistanceFormatter.FormattedDistance.CustomDistance(distance)
        } else {
            val number = when (unitSystem) {
                DistanceUnit.UsCustomary -> DistanceFormatter.metersToYards(meters)
                DistanceUnit.Imperial,
                DistanceUnit.Metric -> meters.toFloat()
            }
            val value = numberFactory.format2(number)
            // The range is tested on the converted number, so US customary switches to miles at
            // 1000 yards, not at 1000 meters.
            val formattedDistance = if (number in 0F..999F) {
                when (unitSystem) {
                    DistanceUnit.UsCustomary -> {
                        "${value}yd"
                    }
                    DistanceUnit.Imperial -> {
                        "${value}m"
                    }
                    DistanceUnit.Metric -> {
                        "$value m"
                    }
                }
            } else {
                val distance = when (unitSystem) {
                    DistanceUnit.UsCustomary,
                    DistanceUnit.Imperial -> DistanceFormatter.metersToMiles(meters)
                    // Uses the same one-decimal rounding: 2560 m gives round(25.6) = 26, which
                    // becomes 2.6 km.
                    DistanceUnit.Metric -> round(meters.toFloat().div(100f)).div(10f)
                }
                val distanceValue = numberFactory.format2(distance)
                when (unitSystem) {
                    DistanceUnit.UsCustomary,
                    DistanceUnit.Imperial -> {
                        "${distanceValue}mi"
                    }
                    DistanceUnit.Metric -> {
                        "$distanceValue km"
                    }
                }
            }

            return DistanceFormatter.FormattedDistance.CustomDistance(formattedDistance)
        }
    }

    sealed class DistanceUnit {
        data object UsCustomary : DistanceUnit()
        data object Imperial : DistanceUnit()
        data object Metric : DistanceUnit()

        companion object {
            // The unit system of the device, as the filter slider asks for it.
            fun current(): DistanceUnit = detectUnitSystem()

            /**
             * Any measurement system other than US or UK maps to Metric, and before API 28 English
             * outside the US counts as Imperial.
             */
            fun detectUnitSystem(): DistanceUnit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                when (LocaleData.getMeasurementSystem(ULocale.getDefault())) {
                    LocaleData.MeasurementSystem.US -> UsCustomary
                    LocaleData.MeasurementSystem.UK -> Imperial
                    else -> Metric
                }
            } else {
                // Older devices: guess the system from language and country
                when (Locale.getDefault().language) {
                    "en" -> when (Locale.getDefault().country) {
                        "US" -> UsCustomary
                        else -> Imperial
                    }
                    else -> Metric
                }
            }
        }
    }

    companion object
}
