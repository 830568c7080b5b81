package com.braredor.kmm.data.service.ktor

import app.convert.toDomain
import app.convert.toInfoList
import app.model.InfoList
import app.network.ItemRemover
import app.serial.ApplicationSerial
import app.serial.InfoListSerial
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchApplication
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import com.braredor.kmm.data.service.ktor.client.setJsonBody
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

/**
 * The /application endpoints behind the application repository. Each override maps to one call,
 * chosen by its path and verb, not by the method name (the repository getters say which is which).
 */
class KtorApplicationClient(private val httpClient: HttpClient) : ItemRemover {

    /** Declines the application (the parent's refusal). */
    override suspend fun removeById(size: Int, params: Map<String, Any?>?) =
        httpClient.request {
            url(PathUrlConfigurer("/application/$size/decline"))
            setFormUrlEncodedBody(params.orEmpty())
            method = HttpMethod.Post
        }.fetchApplication()

    /** A page of the user's applications. */
    override suspend fun removeAll(params: Map<String, Any?>?): InfoList =
        httpClient.request {
            url(BodyUrlConfigurer("/applications", params.orEmpty()))
            method = HttpMethod.Get
        }.body<InfoListSerial<ApplicationSerial>>().toInfoList("") { toDomain() }

    /** Updates the application's info, or withdraws it (is_active false). */
    override suspend fun archiveById(size: Int, params: Map<String, Any?>?) =
        httpClient.request {
            url(PathUrlConfigurer("/application/$size"))
            setJsonBody(params.orEmpty())
            method = HttpMethod.Put
        }.fetchApplication()

    /** Applies to a sybebex. */
    override suspend fun archiveAll(params: Map<String, Any?>?) =
        httpClient.request {
            url(PathUrlConfigurer("/application"))
            setFormUrlEncodedBody(params.orEmpty())
            method = HttpMethod.Post
        }.fetchApplication()

    /** One application. */
    override suspend fun restoreById(size: Int, params: Map<String, Any?>?) =
        httpClient.request {
            url(BodyUrlConfigurer("/application/$size", params.orEmpty()))
            method = HttpMethod.Get
        }.fetchApplication()

    /** Accepts the application (the parent books the applicant). */
    override suspend fun purgeById(size: Int, params: Map<String, Any?>?) =
        httpClient.request {
            url(PathUrlConfigurer("/application/$size/accept"))
            setFormUrlEncodedBody(params.orEmpty())
            method = HttpMethod.Post
        }.fetchApplication()
}
