/*
 * Maps an earlier screen result to a loading state. Empty or error results yield the visible
 * loading state, and any other result, including null, yields null.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import emptystate3.EmptyStateUI as EmptyState
import velmefen.ErrorState
import visibility.VisibilityBase

class LoadStateMapper(
    private val loadFactory: VisibilityBase
) : suspend (Unit, Any?) -> Any? {
    override suspend operator fun invoke(load: Unit, result: Any?): Any? {
        return when (result) {
            is EmptyState,
            is ErrorState -> {
                loadFactory.getVisibleState()
            }
            else -> null
        }
    }
}
