/*
 * Read access to a points deduction: its amounts, currency, locale, label and whether it applies.
 */
package com.braredor.kmm.feature.payment.common.deduct;

import app.locale.Locale2;

public interface DeductionDetails {
  Integer getPoints();

  Double getRate();

  String getCurrency();

  Locale2 getLocale();

  boolean isDeductible();

  String getLabel();
}
