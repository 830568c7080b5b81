package app.state.binding

import app.dao.DaoProvider

object DurationBinding {
    fun DaoProvider.bindInt(value: Int?) {
        // A null value is skipped, so the stored duration stays unchanged.
        value?.let { duration().set(it) }
    }
}
