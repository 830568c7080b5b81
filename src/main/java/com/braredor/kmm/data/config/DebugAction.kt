package com.braredor.kmm.data.config

/**
 * A debug action request sent from the settings screen; it carries its expand, most often null.
 * It is a plain action request too, as the settings items and requests take it.
 */
interface DebugAction : ConfigBase, ConfigPlain
