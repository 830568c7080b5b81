/*
 * A closed set of singleton filters that bindImage passes along with icons.
 */
package com.braredor.ui.util

sealed class ImageFilter {
    object PlainFilter : ImageFilter()
    object TintFilter : ImageFilter()
    object DimFilter : ImageFilter()
    object OutlineFilter : ImageFilter()
}
