package com.braredor.kmm.ui;

/**
 * formatLabel pairs a count with a label; formatValue formats one value.
 */
public interface PageLabelFormatter {
    String formatLabel(int count, String label);

    String formatValue(String value);

    /** An amount in a currency, the form the cover formatter calls; same as formatLabel. */
    default String format(int amount, String currency) {
        return formatLabel(amount, currency);
    }
}
