package com.braredor.manager.updater

/**
 * Which Play in-app update flow applies: blocking immediate or background flexible.
 */
sealed class UpdateType {
    object ImmediateUpdate: UpdateType()
    object FlexibleUpdate: UpdateType()
}

/**
 * The update states under the names the installed navigators compare createView's result with:
 * both mean the blocked version, for which the forced update screen opens.
 */
object UpdateState {
    val Blocking: UpdateType get() = UpdateType.ImmediateUpdate
    val Finished: UpdateType get() = UpdateType.ImmediateUpdate
}
