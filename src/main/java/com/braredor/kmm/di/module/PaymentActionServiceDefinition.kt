package com.braredor.kmm.di.module

import app.network.PaymentActionService
import com.braredor.kmm.data.service.ktor.KtorPaymentActionService
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PaymentActionServiceDefinition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): PaymentActionService {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return KtorPaymentActionService(client)
    }
}
