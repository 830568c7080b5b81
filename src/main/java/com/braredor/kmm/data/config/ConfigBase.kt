package com.braredor.kmm.data.config

import app.expand.Expand

/**
 * A request that carries its own expand; the value it reports is that expand.
 */
interface ConfigBase : ConfigEntry {
    val expand: Expand?

    override val value: Expand?
        get() = expand
}
