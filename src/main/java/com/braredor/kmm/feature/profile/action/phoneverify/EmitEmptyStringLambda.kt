/*
 * Wraps a suspend callable that sends exactly one empty string to whatever flow collector it is
 * given, then returns.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import kotlinx.coroutines.flow.FlowCollector

class EmitEmptyStringLambda {
    suspend operator fun invoke(collector: FlowCollector<@ParameterName(name = "collector") String>): Unit {
        collector.emit("")
    }

}
