package app.state.binding

import app.dao.DaoProvider

object LimitBinding {
    fun DaoProvider.bindInt(value: Int?) {
        // A null value is skipped, so the stored limit stays unchanged.
        value?.let { limit().set(it) }
    }

    /** The call form the repository savers use: `X.bindInt(daoProvider, value)`. */
    @JvmName("bindIntOf")
    fun bindInt(daoProvider: DaoProvider, value: Int?) = daoProvider.bindInt(value)
}
