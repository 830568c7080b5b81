package app.state.binding

import app.dao.DaoProvider

object LimitBinding {
    fun DaoProvider.bindInt(value: Int?) {
        // A null value is skipped; otherwise the stored user with that id is deleted.
        value?.let { userDao().deleteById(it) }
    }

    /** The call form the repository savers use: `X.bindInt(daoProvider, value)`. */
    @JvmName("bindIntOf")
    fun bindInt(daoProvider: DaoProvider, value: Int?) = daoProvider.bindInt(value)
}
