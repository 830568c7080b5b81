package com.braredor.kmm.ui;

/**
 * formatLabel pairs a count with a label; formatValue formats one value.
 */
public interface PageLabelFormatter {
    String formatLabel(int count, String label);

    String formatValue(String value);
}
