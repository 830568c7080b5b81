/*
 * Holds the content text for a place list snack message.
 */
package app.placelist.snack

import app.base.NamedBase

data class PlaceListSnackDataUI(val contentText: String) : NamedBase()
