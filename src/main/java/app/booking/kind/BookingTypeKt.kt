package app.booking.kind

import app.model.DebugAction

// A missing type counts as matching every kind
val DebugAction.isLongTime: Boolean
    get() = type?.let { "long_time" in it } ?: true

/**
 * Matching is by containment, so one type can satisfy several of these kinds at once.
 */
val DebugAction.isOneTime: Boolean
    get() = type?.let { "one_time" in it } ?: true

val DebugAction.isRecurrent: Boolean
    get() = type?.let { "recurrent" in it } ?: true

val DebugAction.isTutoring: Boolean
    get() = type?.let { "tutoring" in it } ?: true
