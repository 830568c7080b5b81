package app.state.binding

import app.dao.DaoProvider

object LimitBinding {
    fun DaoProvider.bindInt(value: Int?) {
        // A null value is skipped, so the stored limit stays unchanged.
        value?.let { limit().set(it) }
    }
}
