package app.state.binding

import app.dao.DaoProvider

object RatingBinding {
    fun DaoProvider.bindInt(value: Int?) {
        // A null value is skipped, so the stored rating stays unchanged.
        value?.let { rating().set(it) }
    }

    /** The call form the repository savers use: `X.bindInt(daoProvider, value)`. */
    @JvmName("bindIntOf")
    fun bindInt(daoProvider: DaoProvider, value: Int?) = daoProvider.bindInt(value)
}
