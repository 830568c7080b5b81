package ui.text

import com.braredor.kmm.data.config.ConfigEntry

/**
 * An item that carries the request it was built from, if any.
 */
interface ConfigHolder {
    val settings: ConfigEntry?
}
