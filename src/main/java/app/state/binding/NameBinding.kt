package app.state.binding

import app.dao.DaoProvider

object NameBinding {
    fun DaoProvider.bindString(value: String?) {
        // A null value returns early; otherwise the pending message with that id is deleted.
        value ?: return
        messagePendingDao().delete(value)
    }

    /** The call form the repository savers use: `X.bindString(daoProvider, value)`. */
    @JvmName("bindStringOf")
    fun bindString(daoProvider: DaoProvider, value: String?) = daoProvider.bindString(value)
}
