/*
 * Four extension flags check whether ControlPanel.categories contains one fixed key each; a
 * non-null but empty collection makes all four false.
 */
package app.booking.kind

import app.model.ControlPanel

// A missing type counts as matching every kind
val ControlPanel.isLongTime: Boolean
    get() = categories?.let { "long_time" in it } ?: true

val ControlPanel.isOneTime: Boolean
    get() = categories?.let { "one_time" in it } ?: true

val ControlPanel.isRecurrent: Boolean
    get() = categories?.let { "recurrent" in it } ?: true

val ControlPanel.isTutoring: Boolean
    get() = categories?.let { "tutoring" in it } ?: true
