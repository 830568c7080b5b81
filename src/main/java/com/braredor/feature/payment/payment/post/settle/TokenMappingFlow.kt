/*
 * Projects a flow of nullable RepositoryError values onto their error types, emitting one
 * ErrorType per item.
 */
package com.braredor.feature.payment.payment.post.settle

import app.errors.ErrorType
import app.errors.RepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TokenMappingFlow(
    private val source: Flow<RepositoryError?>
) : Flow<ErrorType?> {
    override suspend fun collect(collector: FlowCollector<ErrorType?>) {
        source.collect {
            // A null error yields a null type.
            collector.emit(it?.type)
        }
    }
}
