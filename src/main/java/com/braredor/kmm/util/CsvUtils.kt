/*
 * Converts between lists and comma-separated text: join writes each element's toString with commas
 * and no escaping, the split helpers read pieces back, and CsvUtils forwards to the same
 * extensions.
 */
package com.braredor.kmm.util

fun List<*>.join(): String {
    return joinToString(",")
}

fun String.splitToIntList(): List<Int> {
    return buildList {
        split(",").forEach {
            // Pieces that don't parse as Int are dropped, so "1,x,,3" gives [1, 3].
            val id = it.toIntOrNull()
            if (id != null) {
                add(id)
            }
        }
    }
}

fun String.splitToStringList(): List<String> {
    return buildList {
        // Empty pieces are kept, so "" gives one empty string.
        split(",").forEach {
            add(it)
        }
    }
}

fun <T> Collection<T>.copyToArrayList(): ArrayList<T> {
    val list = arrayListOf<T>()
    forEach {
        list.add(it)
    }
    return list
}

/**
 * The same helpers under one name, for callers that write `CsvUtils.join(list)`.
 */
object CsvUtils {
    fun join(list: List<*>): String = list.join()

    fun splitToIntList(csv: String): List<Int> = csv.splitToIntList()

    fun splitToStringList(csv: String): List<String> = csv.splitToStringList()

    fun <T> copyToArrayList(collection: Collection<T>): ArrayList<T> = collection.copyToArrayList()
}
