package com.braredor.kmm.data.config

/**
 * A request about one numbered item; index is that item's id.
 */
interface ConfigIndexed : ConfigEntry {
    val index: Int
}
