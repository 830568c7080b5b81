package app.state.binding

import app.dao.DaoProvider

object NameBinding {
    fun DaoProvider.bindString(value: String?) {
        // A null value returns early, so the stored name stays unchanged.
        value ?: return
        name().set(value)
    }

    /** The call form the repository savers use: `X.bindString(daoProvider, value)`. */
    @JvmName("bindStringOf")
    fun bindString(daoProvider: DaoProvider, value: String?) = daoProvider.bindString(value)
}
