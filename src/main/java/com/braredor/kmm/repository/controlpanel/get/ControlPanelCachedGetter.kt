/*
 * Reads the control panel linked to a user from the local database. It queries the user by
 * params.userId, then passes that user's controlPanelId to MessageLoader.loadExpanded with the
 * front expand.
 */
package com.braredor.kmm.repository.controlpanel.get

import app.dao.DaoProvider
import app.expand.ControlPanelExpand
import app.expand.UserExpand
import app.model.ControlPanel
import com.braredor.kmm.data.config.ParcelConfigs
import com.braredor.kmm.db.query.MessageLoader
import com.braredor.kmm.db.query.queryUser
import com.braredor.kmm.repository.data.getter.DbDataGetter

class ControlPanelCachedGetter(private val params: ParcelConfigs.GetParam, private val daoProvider: DaoProvider): DbDataGetter() {

    override suspend fun fetch(): ControlPanel? {
        val user = daoProvider.queryUser(params.userId, UserExpand(nameValue = UserExpand.RelationType.User))
        // If no user is found, a null id is passed on instead of returning early.
        return MessageLoader.loadExpanded(daoProvider, user?.controlPanelId, params.value.front as ControlPanelExpand)
    }
}
