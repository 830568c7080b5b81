/*
 * Holds one CreditCardDB row with nullable text fields, plus the adapters that map its Int id and
 * userId to the Long values the database stores.
 */
package com.braredor.kmm.db

import app.cash.sqldelight.ColumnAdapter

public data class CreditCard(
  public val id: Int,
  public val brand: String?,
  public val country: String?,
  public val lastFourDigits: String?,
  public val name: String?,
  public val paymentMethodId: String?,
  public val userId: Int?,
  public val expirationMonth: String?,
  public val expirationYear: String?,
) {
  /**
   * Prints the table name CreditCardDB and snakeCase column names, not the class and property
   * names.
   */
  override fun toString(): String =
    "CreditCardDB(id=$id, brand=$brand, country=$country, lastFourDigits=$lastFourDigits, name=$name, " +
      "paymentMethodId=$paymentMethodId, userId=$userId, expirationMonth=$expirationMonth, " +
      "expirationYear=$expirationYear)"

  /**
   * Both adapters convert between Int and Long; the queries apply userIdAdapter only when userId
   * is non-null.
   */
  public class CreditCardAdapter(
    public val idAdapter: ColumnAdapter<Int, Long>,
    public val userIdAdapter: ColumnAdapter<Int, Long>,
  )
}
