/*
 * Reads one key of a JSON object as text.
 */
package com.braredor.kmm.util

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

fun JsonElement.jsonStringAt(key: String): String? {
    // Null for a missing key or JSON null; throws if this isn't an object.
    return jsonObject[key]?.jsonPrimitive?.contentOrNull
}
