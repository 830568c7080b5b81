/*
 * Returns the given config when value is true and null when it is false.
 */
package com.braredor.feature.payment.creditcard.generation

import com.braredor.kmm.data.config.CardConfig

class NullIfDisabledLambda {
    fun startWithConfig(config: CardConfig.ConfigValue, value: Boolean): CardConfig.ConfigValue? = if (value) config else null
}
