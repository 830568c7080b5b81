package com.braredor.kmm.data.config

/**
 * A debug action request sent from the settings screen; it carries its expand, most often null.
 */
interface DebugAction : ConfigBase
