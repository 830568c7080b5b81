package com.braredor.kmm.data.config

/**
 * An entry of the bank account generation form (its title, description and label) and an option
 * to pick in it.
 */
class BankAccountGenerationConfig {

    data class Entry(
        val title: String?,
        val description: String?,
        val label: String?,
    )

    data class Option(val value: String)
}
