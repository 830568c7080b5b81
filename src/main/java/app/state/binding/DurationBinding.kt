package app.state.binding

import app.dao.DaoProvider

object DurationBinding {
    fun DaoProvider.bindInt(value: Int?) {
        // A null value is skipped, so the stored duration stays unchanged.
        value?.let { duration().set(it) }
    }

    /** The call form the repository savers use: `X.bindInt(daoProvider, value)`. */
    @JvmName("bindIntOf")
    fun bindInt(daoProvider: DaoProvider, value: Int?) = daoProvider.bindInt(value)
}
