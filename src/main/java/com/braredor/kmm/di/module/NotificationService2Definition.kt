/*
 * Creates the NotificationService2 binding for Koin by resolving the "client_bbs" HttpClient from
 * the scope and wrapping it in ControlPanelClient, with parameters ignored.
 */
package com.braredor.kmm.di.module

import com.braredor.kmm.data.service.ktor.ControlPanelClient
import io.ktor.client.HttpClient
import app.network.NotificationService2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object NotificationService2Definition {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): NotificationService2 {
        val client = scope.get<HttpClient>(named("client_bbs"), null)
        return ControlPanelClient(client)
    }
}
