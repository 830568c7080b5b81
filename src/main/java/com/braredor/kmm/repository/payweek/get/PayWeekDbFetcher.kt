package com.braredor.kmm.repository.payweek.get

import app.dao.DaoProvider
import app.expand.PayWeekExpand
import app.model.InfoList
import app.model.PayWeek
import com.braredor.kmm.data.config.DefaultExpandHolder.GetSybebexParams
import com.braredor.kmm.db.query.pageOf
import com.braredor.kmm.db.query.queryPayWeek
import com.braredor.kmm.repository.data.getter.DataGetter
import source.ControlPanelSource

class PayWeekDbFetcher(
    private val params: GetSybebexParams,
    private val daoProvider: DaoProvider
) : ControlPanelSource {
    override suspend fun fetchPayWeek(): InfoList? {
        // A null or non-numeric id reaches queryPayWeek as null; items are read with the local
        // expand.
        return daoProvider.pageOf(params.path, params.limit, params.request, { id -> queryPayWeek(daoProvider, id?.toIntOrNull(), params.value.front as PayWeekExpand) })
    }

    /**
     * Pages from the id of the previous result rather than params.path, and keeps the previous
     * result when the new page query returns null.
     */
    override suspend fun refreshPayWeek(result: DataGetter.FetchResult): InfoList? {
        val prev = result.data as InfoList?
        return (daoProvider.pageOf(prev?.id, params.limit, params.request, { id -> queryPayWeek(daoProvider, id?.toIntOrNull(), params.value.front as PayWeekExpand) }) ?: prev)
    }
}
