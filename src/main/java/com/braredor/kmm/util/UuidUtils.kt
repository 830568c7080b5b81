/*
 * Returns a random UUID string, lowercased using the root locale.
 */
package com.braredor.kmm.util

import java.util.Locale
import java.util.UUID

internal fun randomUuid(): String = UUID.randomUUID().toString().lowercase(Locale.ROOT)
