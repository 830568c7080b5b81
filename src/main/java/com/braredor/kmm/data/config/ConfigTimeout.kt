package com.braredor.kmm.data.config

/**
 * A request about one application that reports that item's id as timeout.
 */
interface ConfigTimeout : ConfigEntry {
    val timeout: Int
}
