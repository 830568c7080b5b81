package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.model.ConfigEntity

/**
 * Upserts a config entry keyed by config.key; a null config is ignored.
 */
fun DaoProvider.save(config: ConfigEntity?) {
    config ?: return

    val huntDao = huntDao

    if (huntDao.findById(config.key) != null) {
        huntDao.update(config)
    } else {
        huntDao.insert(config)
    }
}
