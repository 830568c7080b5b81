package app.state.binding

import app.dao.DaoProvider

object TextBinding {
    fun DaoProvider.bindString(value: String?) {
        // A null value returns early, so the stored text stays unchanged.
        value ?: return
        text().set(value)
    }
}
