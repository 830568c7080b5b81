package com.braredor.kmm.ui;

import android.icu.util.Measure;
import android.icu.util.MeasureUnit;

/**
 * Wraps ICU Measure construction, pairing a number with a unit in one static call.
 */
abstract public class MeasureFactory {
    public static Measure createMeasure(Number number, MeasureUnit measureUnit) {
        return new Measure(number, measureUnit);
    }
}
