package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.model.ConfigEntity

/**
 * Upserts a config entry keyed by config.query; a null config is ignored.
 */
fun DaoProvider.save(config: ConfigEntity?) {
    config ?: return

    val huntDao = huntDao

    if (huntDao.findById(config.query) != null) {
        huntDao.update(config)
    } else {
        huntDao.insert(config)
    }
}

/** The call form the hunt cache writer uses: `SimpleUpserter.save(daoProvider, config)`. */
object SimpleUpserter {
    fun save(daoProvider: DaoProvider, config: ConfigEntity?) = daoProvider.save(config)
}
