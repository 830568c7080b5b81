package app.state.binding

import app.dao.DaoProvider

object CountBinding {
    fun DaoProvider.bindInt(value: Int?) {
        // A null value is skipped, so the stored count stays unchanged.
        value?.let { count().set(it) }
    }
}
