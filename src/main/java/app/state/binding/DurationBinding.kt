package app.state.binding

import app.dao.DaoProvider

object DurationBinding {
    fun DaoProvider.bindInt(value: Int?) {
        // A null value is skipped; otherwise the stored credit card with that id is deleted.
        value?.let { creditCardDao().delete(it) }
    }

    /** The call form the repository savers use: `X.bindInt(daoProvider, value)`. */
    @JvmName("bindIntOf")
    fun bindInt(daoProvider: DaoProvider, value: Int?) = daoProvider.bindInt(value)
}
