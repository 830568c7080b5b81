package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import app.convert.FullConverter
import app.convert.ItemListMapper
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import app.network.VehicleService
import app.serial.InfoListSerial
import app.serial.UserSerial

class CommunityFriendsClient(
    private val httpClient: HttpClient,
) : VehicleService {

    /**
     * The params map is passed, together with the path, to BodyUrlConfigurer. The decoded body
     * must match InfoListSerial<UserSerial>, or body() throws instead of returning.
     */
    override suspend fun listVehicles(params: Map<String, Any?>): Any = httpClient.get {
        url(BodyUrlConfigurer("/community/friends", params))
    }.body<InfoListSerial<UserSerial>>().let { vehicles ->
        ItemListMapper.toDomain(vehicles, "") { FullConverter.toFull(this) }
    }

    override suspend fun addVehicle(params: Map<String, Any?>): Any = httpClient.get {
        url(BodyUrlConfigurer("/community/friends", params))
    }.body<InfoListSerial<UserSerial>>().let { vehicles ->
        ItemListMapper.toDomain(vehicles, "") { FullConverter.toFull(this) }
    }

    /**
     * The id goes straight into the path, so id 42 requests "/user/42/common_friends".
     */
    override suspend fun updateVehicle(id: Int, params: Map<String, Any?>): Any = httpClient.get {
        url(BodyUrlConfigurer("/user/$id/common_friends", params))
    }.body<InfoListSerial<UserSerial>>().let { vehicles ->
        ItemListMapper.toDomain(vehicles, "") { FullConverter.toFull(this) }
    }

    // The parameters are sent as the request body, not in the URL
    override suspend fun removeVehicle(param: Map<String, Any?>): Any = httpClient.post {
        // PathUrlConfigurer gets only the path here.
        url(PathUrlConfigurer("/contacts"))
        setFormUrlEncodedBody(param)
    }.body<InfoListSerial<UserSerial>>().let { vehicles ->
        ItemListMapper.toDomain(vehicles, "") { FullConverter.toFull(this) }
    }

    override suspend fun inspectVehicle(params: Map<String, Any?>): Any = httpClient.get {
        url(BodyUrlConfigurer("/friends", params))
    }.body<InfoListSerial<UserSerial>>().let { vehicles ->
        ItemListMapper.toDomain(vehicles, "") { FullConverter.toFull(this) }
    }

    /**
     * Uses the same path and GET as listVehicles and addVehicle.
     */
    override suspend fun reserveVehicle(params: Map<String, Any?>): Any = httpClient.get {
        url(BodyUrlConfigurer("/community/friends", params))
    }.body<InfoListSerial<UserSerial>>().let { vehicles ->
        ItemListMapper.toDomain(vehicles, "") { FullConverter.toFull(this) }
    }
}
