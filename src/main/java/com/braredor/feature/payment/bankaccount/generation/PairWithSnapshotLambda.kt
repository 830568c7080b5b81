/*
 * Pairs the ready flag with the snapshot's iban, which may be null; for example, true with iban
 * null gives (true, null).
 */
package com.braredor.feature.payment.bankaccount.generation

import bankaccount.mapping.BankAccountMapper

internal class PairWithSnapshotLambda {

    suspend operator fun invoke(
        ready: Boolean,
        snapshot: BankAccountMapper.InputUI
    ): Pair<Boolean, String?> {
        return ready to snapshot.iban
    }
}
