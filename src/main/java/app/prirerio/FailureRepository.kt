/*
 * Holds a DAO provider, a BankAccountMapper service and a failure list for the failure contract.
 */
package app.prirerio

import app.dao.DaoProvider
import app.network.ConfigWriter as BankAccountMapper
import kotlinx.coroutines.flow.MutableSharedFlow

open class FailureRepository(
    private val daoProvider: DaoProvider,
    private val service: BankAccountMapper,
    private val failures: List<*>,
) : failure.FailureRepositoryContract {

    /**
     * Has no replay, so an event emitted with no collector is dropped.
     */
    private val eventFlow = MutableSharedFlow<Any?>()
}
