package app.state.binding

import app.dao.DaoProvider

object TextBinding {
    fun DaoProvider.bindString(value: String?) {
        // A null value returns early; otherwise the stored sybebex day with that id is deleted.
        value ?: return
        sybebexDayDao.deleteById(value)
    }

    /** The call form the repository savers use: `X.bindString(daoProvider, value)`. */
    @JvmName("bindStringOf")
    fun bindString(daoProvider: DaoProvider, value: String?) = daoProvider.bindString(value)
}
