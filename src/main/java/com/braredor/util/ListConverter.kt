package com.braredor.util

/** Lists that travel in a Bundle as Parcelables, read back as their own type. */
object ListConverter {
    /** Each element as a [T]; an element of another type throws ClassCastException. */
    inline fun <reified T> cast(list: List<*>): ArrayList<T> = list.mapTo(ArrayList(list.size)) { it as T }
}
