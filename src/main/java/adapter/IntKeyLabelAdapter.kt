/*
 * Extends PlanDao over PlanDBQueries, fetching a Plan by Int id and saving one through the insert
 * query.
 */
package adapter

import app.dbmap.toDomain
import app.dbmap.toEntity
import app.model.Plan
import com.braredor.kmm.db.PlanDBQueries
import dao.PlanDao

internal class IntKeyLabelAdapter(
    private val queries: PlanDBQueries
) : PlanDao() {

    /**
     * Null when absent.
     */
    override fun getById(id: Int): Plan? {
        return queries.selectById(id).executeAsOneOrNull()?.toDomain()
    }

    override fun insertRecord(obj: Plan) {
        queries.insert(obj.toEntity())
    }

    override fun updateRecord(obj: Plan) {
        // Repeats insertRecord's insert call.
        queries.insert(obj.toEntity())
    }
}
