/*
 * Formats a float with at most one decimal.
 */
package com.braredor.kmm.ui

import java.text.DecimalFormat

internal class FloatFormatter : PageTitleFormatter {

    /**
     * For example, 3.0f gives "3" and 2.5f gives "2.5". The separator follows the default locale.
     */
    override fun format2(value: Float): String =
        DecimalFormat("0.#")
            .format(value)
}
