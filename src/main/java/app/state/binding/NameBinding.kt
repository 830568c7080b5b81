package app.state.binding

import app.dao.DaoProvider

object NameBinding {
    fun DaoProvider.bindString(value: String?) {
        // A null value returns early, so the stored name stays unchanged.
        value ?: return
        name().set(value)
    }
}
