package app.state.binding

import app.dao.DaoProvider

object BadgeBinding {
    fun DaoProvider.bindInt(value: Int?) {
        // A null value is skipped, so the stored badge stays unchanged.
        value?.let { badge().set(it) }
    }
}
