package com.braredor.manager.updater

/**
 * Which Play in-app update flow applies: blocking immediate or background flexible.
 */
sealed class UpdateType {
    object ImmediateUpdate: UpdateType()
    object FlexibleUpdate: UpdateType()
}
