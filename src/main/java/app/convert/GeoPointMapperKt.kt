/*
 * Copies a serialized bank account field by field into the BankAccount model, keeping each name.
 */
package app.convert

import app.model.BankAccount
import app.serial.BankAccountSerial

fun BankAccountSerial.toGeoPoint(): BankAccount {
  return BankAccount(
    id = id,
    bankName = bankName,
    currency = currency,
    lastFourDigits = lastFourDigits,
    userId = userId,
  )
}
