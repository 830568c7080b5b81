package com.braredor.kmm.data.service.ktor

import convert.toDomain
import app.model.Address
import app.network.StoreWriter
import app.serial.AddressSerial
import app.serial.InfoListSerial
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathBodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.UrlPathBlockTwo
import com.braredor.kmm.data.service.ktor.client.fetchAddress
import com.braredor.kmm.data.service.ktor.client.fetchResponseMessage
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import com.braredor.kmm.data.service.ktor.client.setJsonBody
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Each StoreWriter operation builds one HttpStatement and executes it at once. Only update sets a
 * JSON body and only saveAll sets a URL-encoded form body; the rest use no body setter.
 */
class KtorAddressService(
    private val httpClient: HttpClient
):StoreWriter{

    override suspend fun deleteById(id: Int): Any? = HttpStatement(
        HttpRequestBuilder().apply {
            // The id is interpolated into the path and an empty map is passed, so delete passes no
            // params.
            url(PathBodyUrlConfigurer("/address/$id", emptyMap()))
            method = HttpMethod.Delete
        },
        httpClient,
    ).execute().fetchResponseMessage()

    /**
     * Reads the reply as an InfoListSerial of AddressSerial and converts each element through
     * ToInfoListMapper.
     */
    override suspend fun createItem(params: Map<String, Any?>): Any? = HttpStatement(
            HttpRequestBuilder().apply{
                url(BodyUrlConfigurer("/addresses", params))
                method = HttpMethod.Get
            },
            httpClient,
        )
        .execute()
        .body<InfoListSerial<AddressSerial>>()
        .toDomain("", ToInfoListMapper)

    /**
     * params become a JSON body; the id travels only in the path.
     */
    override suspend fun updateById(id: Int, params: Map<String, Any?>): Any? =
        HttpStatement(
            HttpRequestBuilder().apply {
                url(UrlPathBlockTwo("/address/$id"))
                setJsonBody(params)
                method = HttpMethod.Put
            },
            httpClient,
        ).execute().fetchAddress()

    override suspend fun patchById(id: Int, params: Map<String, Any?>): Any? =
        HttpStatement(
            HttpRequestBuilder().apply {
                url(BodyUrlConfigurer("/address/$id", params))
                method = HttpMethod.Get
            },
            httpClient,
        ).execute().fetchAddress()

    override suspend fun saveAll(params: Map<String, Any?>): Any? =
        HttpStatement(
            HttpRequestBuilder().apply{
                url(PathUrlConfigurer("/address",))
                setFormUrlEncodedBody(params)
                method = HttpMethod.Post
            },
            httpClient,
        ).execute().fetchAddress()

    /**
     * An object gives one shared mapper instance instead of a new function value on every
     * createItem call.
     */
    private object ToInfoListMapper : (AddressSerial) -> Address{
        override fun invoke(serial: AddressSerial): Address = serial.toDomain()
    }
}
