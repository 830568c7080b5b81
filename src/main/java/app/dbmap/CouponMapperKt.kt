/*
 * Converts between BankAccountDB rows and BankAccount models, copying id, bankName, currency,
 * lastFourDigits and userId both ways with named arguments.
 */
package app.dbmap

import app.adapter.Absent
import app.model.BankAccount
import com.braredor.kmm.db.BankAccountDB

fun BankAccountDB.toDomain() = BankAccount(
        id = id,
        bankName = bankName,
        currency = currency,
        lastFourDigits = lastFourDigits,
        userId = userId)

fun BankAccount.toEntity() = BankAccountDB(
        id = id,
        bankName = bankName,
        currency = currency,
        lastFourDigits = lastFourDigits,
        userId = userId)

/**
 * Returns bankAccountDBAdapter() unchanged.
 */
fun newBankAccountDBAdapter() = bankAccountDBAdapter()
