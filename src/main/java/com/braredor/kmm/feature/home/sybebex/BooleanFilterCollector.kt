/*
 * Passes each true value to the downstream collector and drops every false one without emitting.
 */
package com.braredor.kmm.feature.home.sybebex

import kotlinx.coroutines.flow.FlowCollector

class BooleanFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {

  override suspend fun emit(value: Boolean) {
    if (value) downstream.emit(value)
  }
}
