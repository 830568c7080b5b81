/*
 * Implements SupportService against /employee. openTicket sends a GET with the parameters passed
 * to BodyUrlConfigurer. closeTicket sends a POST with them as a form-url-encoded body. Both hand
 * the response to fetchEmployee.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchEmployee
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import app.network.SupportService

class KtorEmployeeService(
    private val httpClient: HttpClient
) : SupportService {

    override suspend fun openTicket(parameters: Map<String, Any?>) =
        httpClient.get {
            url(BodyUrlConfigurer("/employee", parameters))
        }.fetchEmployee()

    override suspend fun closeTicket(parameters: Map<String, Any?>) =
        httpClient.post {
            // PathUrlConfigurer gets only the path, so the parameters reach the server solely
            // through the body set next.
            url(PathUrlConfigurer("/employee"))
            setFormUrlEncodedBody(parameters)
        }.fetchEmployee()
}
