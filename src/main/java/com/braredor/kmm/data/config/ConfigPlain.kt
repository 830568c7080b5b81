package com.braredor.kmm.data.config

/**
 * A plain action request, such as a debug action sent from the settings screen. It names the
 * action only; its value is null because it asks for no expand.
 */
interface ConfigPlain : ConfigEntry
