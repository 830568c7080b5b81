/*
 * Binds SybebexViewQueries to BabysittingViewDao and adds no members of its own.
 */
package adapter

import com.braredor.kmm.db.SybebexViewQueries
import dao.BabysittingViewDao

internal class ConfigAdapter(
    private val queries: SybebexViewQueries
) : BabysittingViewDao()
