/*
 * Carries a content view's merged refresh flow and its error-card flow.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import kotlinx.coroutines.flow.Flow

data class ApplicationIntentListContentEventUI(
    val refreshEventUI: Flow<Unit>,
    val errorEventUI: Flow<Unit>
)
