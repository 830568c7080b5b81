package app.state.binding

import app.dao.DaoProvider

object RatingBinding {
    fun DaoProvider.bindInt(value: Int?) {
        // A null value is skipped, so the stored rating stays unchanged.
        value?.let { rating().set(it) }
    }
}
