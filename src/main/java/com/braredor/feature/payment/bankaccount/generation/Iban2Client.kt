package com.braredor.feature.payment.bankaccount.generation

import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import org.iban4j.IbanUtil

/**
 * Reads the IBAN of the params to post.
 */
class Iban2Client {

    fun toIban(params: BankAccountRepositoryConfig.PostParams): String = params.iban.replace(" ", "")

    /** Null when the params carry no valid IBAN. */
    fun toIbanOrNull(params: BankAccountRepositoryConfig.PostParams): String? =
        toIban(params).takeIf { runCatching { IbanUtil.validate(it) }.isSuccess }
}
