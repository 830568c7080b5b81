/*
 * Implements PageLabelFormatter by delegating to CurrencyUtilsKt. Both methods treat a null
 * currency code as eur, and amounts are formatted with the current locale from LocaleProvider.
 */
package com.braredor.ui;

import com.braredor.kmm.ui.PageLabelFormatter;

import com.braredor.util.CurrencyUtilsKt;

import com.braredor.util.LocaleProvider;

public final class CurrencyFormatter implements PageLabelFormatter {
  @Override // com.braredor.kmm.ui.PageLabelFormatter
  public String formatLabel(int amount, String currency) {
    if (currency == null) {
      currency = "eur";
    }
    return CurrencyUtilsKt.formatCurrency(amount, currency, LocaleProvider.INSTANCE.getCurrentLocale(), false);
  }

  @Override // com.braredor.kmm.ui.PageLabelFormatter
  public String formatValue(String currency) {
    String code = currency == null ? "eur" : currency;
    String symbol = CurrencyUtilsKt.getCurrencySymbol(CurrencyUtilsKt.getCurrencyByCode(code));
    // Callers never receive null, because a missing symbol becomes an empty string.
    return symbol == null ? "" : symbol;
  }
}
