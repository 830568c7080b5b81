package app.dbmap

import app.adapter.Absent
import app.model.BankAccount
import com.braredor.kmm.db.BankAccountDB

/**
 * The row key column is bank_account_id, not id; toEntity maps it back the same way.
 */
fun BankAccountDB.toDomain() = BankAccount(
        id = bank_account_id,
        bank_name,
        last4 = last_four_digits,
        bank_icon_url = bank_icon_url,
        user_id
)

fun BankAccount.toEntity() = BankAccountDB(
        bank_account_id = id,
        bank_name = bankName,
        last_four_digits = last4,
        bank_icon_url = bank_icon_url,
        user_id = userId
)

fun newBankAccountDBAdapter() = bankAccountDBAdapter()
