package app.dbmap

import app.adapter.Absent
import app.model.BankAccount
import com.braredor.kmm.db.BankAccountDB

/**
 * The row key column is bank_account_id, not id; toEntity maps it back the same way.
 */
fun BankAccountDB.toDomain() = BankAccount(
        id = bank_account_id,
        bankName = bankName,
        lastFourDigits = lastFourDigits,
        currency = bank_icon_url,
        userId = userId
)

fun BankAccount.toEntity() = BankAccountDB(
        id = id,
        bankName = bankName,
        lastFourDigits = last4,
        currency = bank_icon_url,
        userId = userId
)

fun newBankAccountDBAdapter() = bankAccountDBAdapter()
