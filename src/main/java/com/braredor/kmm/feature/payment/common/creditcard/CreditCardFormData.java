/*
 * Read-only view of a credit card form: brand status, card and holder details, expiry month and
 * year as Integers, billing address, and a save flag.
 */
package com.braredor.kmm.feature.payment.common.creditcard;

import com.braredor.kmm.ui.UIStatus;

public interface CreditCardFormData {
  UIStatus getBrand();

  String getHolderName();

  String getCvc();

  String getCardNumber();

  Integer getExpiryYear();

  Integer getExpiryMonth();

  String getPostalCode();

  String getCity();

  String getAddressLine1();

  String getAddressLine2();

  String getCountry();

  boolean isSaveEnabled();
}
