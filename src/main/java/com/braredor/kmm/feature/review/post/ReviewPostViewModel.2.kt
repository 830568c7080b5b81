package com.braredor.kmm.feature.review.post

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewPostViewModel {
    object NotNullPredicate : (SnackPage?) -> Boolean {
        fun isNotNull(snackPage: SnackPage?): Boolean = snackPage != null
        override fun invoke(p1: SnackPage?): Boolean = isNotNull(p1)
    }

    class SetFlagAction(private val viewModel: ReviewPostViewModel) {
        suspend fun invoke(preferences: MutablePreferences) {
            // Only ever writes true, so repeated calls leave the same stored value.
            preferences[viewModel.isAppRatedKey] = true
        }
    }

    class FilteredFlow(
        private val upstream: Flow<Unit>,
        private val viewModel: ReviewPostViewModel
    ) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            upstream.collect(FilteringCollector(collector, viewModel))
        }

        // Forwards values only while the view model is not loading.
        class FilteringCollector(
            private val downstream: FlowCollector<Unit>,
            private val viewModel: ReviewPostViewModel
        ) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                // Loading is read at each emission, not once at collect time. Values arriving
                // while it is true are dropped, not buffered. The cast throws if the value is not
                // a Boolean.
                if ((viewModel.loading.value as Boolean) == false) {
                    downstream.emit(value)
                }
            }
        }
    }
}
