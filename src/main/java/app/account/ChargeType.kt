package app.account

import app.model.Charge

/**
 * How a pay week's charge was paid: by card (CHARGE, or REBILL when a card charge is taken again)
 * or in cash.
 */
enum class ChargeType {
    CHARGE,
    REBILL,
    CASH,
}

object ChargeTypeResolver {
    /** A charge paid in cash is CASH; any other charge went through the card. */
    fun resolve(charge: Charge): ChargeType =
        if (charge.isByCash == true) ChargeType.CASH else ChargeType.CHARGE
}
