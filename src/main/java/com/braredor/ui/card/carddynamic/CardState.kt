/*
 * Models the four states a dynamic card can show (content, loading, empty, error) as a sealed
 * hierarchy, so that CardHelper.render can pick the matching show method with an exhaustive when.
 * Every state carries a count, and content, empty and error also carry refreshLoader, which for
 * content decides whether applyContentRefresh stops the list's spinner.
 */
package com.braredor.ui.card.carddynamic

import app.errors.RepositoryError

sealed class CardState(val count: Int) {

    /**
     * The diff is carried alongside the list, but render does not apply it here.
     */
    class ContentState(
        val diff: androidx.recyclerview.widget.DiffUtil.DiffResult,
        val list: Any?,
        val refreshLoader: Boolean = false,
        count: Int = 0
    ) : CardState(count) {
        /** The smart alert list's form: a list that has more to load shows the refresh loader. */
        constructor(diff: androidx.recyclerview.widget.DiffUtil.DiffResult, list: Any?, hasMore: Boolean) :
            this(diff, list, refreshLoader = hasMore)

        /**
         * The printed name says ContentUI rather than ContentState, which matters when matching
         * logs.
         */
        override fun toString(): String {
            return "ContentUI(count=$count, refreshLoader=$refreshLoader, list=$list)"
        }

    }

    class LoadingState(count: Int = 0) : CardState(count) {
        override fun toString(): String {
            return "LoadingUI(count=$count)"
        }

    }

    class EmptyState(val refreshLoader: Boolean = false, count: Int = 0) : CardState(count) {
        override fun toString(): String {
            return "EmptyUI(count=$count, refreshLoader=$refreshLoader)"
        }

    }

    class ErrorState(
        val error: RepositoryError,
        val refreshLoader: Boolean = false,
        count: Int = 0
    ) : CardState(count) {
        override fun toString(): String {
            return "ErrorUI(count=$count, refreshLoader=$refreshLoader, error=$error)"
        }

    }

}
