/*
 * Implements SettingsService on top of an injected Ktor HttpClient, keeping no other state. Each
 * call issues one GET to a fixed path, with its params handed to BodyUrlConfigurer, and maps the
 * decoded serial model into a domain value. Three calls decode an InfoListSerial and map its items
 * with toPlaceDetails, and two decode a bare list of day serials through DayMapper. loadSettings
 * goes through fetchDay and unwraps its babysittings.
 */
package com.braredor.kmm.data.service.ktor

import app.convert.DayMapper
import app.convert.ItemListMapper
import app.convert.toPlaceDetails
import app.model.SybebexDay
import app.model.InfoList
import app.network.SettingsService
import app.serial.SybebexDaySerial
import app.serial.SybebexSerial
import app.serial.InfoListSerial
import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchSybebexDay
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class KtorSybebexService2(private val httpClient: HttpClient) : SettingsService {


    override suspend fun loadSettings(params: Map<String, Any?>): InfoList {
        // The !! throws a NullPointerException when the decoded day has no babysittings, so a
        // missing field fails the call instead of returning null.
        return fetchDay(params).babysittings!!
    }

    override suspend fun saveSettings(params: Map<String, Any?>): InfoList {
        val infoList = httpClient.get {
                url(BodyUrlConfigurer("/babysitter_booked_babysittings", params))
        }.body<InfoListSerial<SybebexSerial>>()

        return ItemListMapper.toDomain(infoList, "") {
            toPlaceDetails()
        }
    }

    override suspend fun resetSettings(params: Map<String, Any?>): InfoList {
        val dayList = httpClient.get {
                url(BodyUrlConfigurer("/home/babysitter/without_favorite", params))
        }.body<List<SybebexDaySerial>>()
                .map { DayMapper.toDomain(it) }

        // The endpoint returns a bare list, so the InfoList is built here. Its count is
        // dayList.size, and the ids are joined with commas, so days with ids a and b give 2 and
        // "a,b".
        return InfoList(
                "",
                dayList.size,
                null,
                true,
                dayList,
                dayList.joinToString(",") { it.id },
                null
        )
    }

    override suspend fun exportSettings(params: Map<String, Any?>): InfoList {
        val infoList = httpClient.get {
                url(BodyUrlConfigurer("/home/babysitter/favorite", params))
        }.body<InfoListSerial<SybebexSerial>>()

        return ItemListMapper.toDomain(infoList, "") {
            toPlaceDetails()
        }
    }

    override suspend fun importSettings(params: Map<String, Any?>): List<SybebexDay> {
        val dayList = httpClient.get {
                url(BodyUrlConfigurer("/home/babysitter/days2", params))
        }.body<List<SybebexDaySerial>>()
        // Returns the mapped days directly instead of wrapping them in an InfoList as
        // resetSettings does.
        return dayList.map { DayMapper.toDomain(it) }
    }


    override suspend fun validateSettings(params: Map<String, Any?>): InfoList {
        val infoList = httpClient.get {
                url(BodyUrlConfigurer("/home/parent", params))
        }.body<InfoListSerial<SybebexSerial>>()

        return ItemListMapper.toDomain(infoList, "") {
            toPlaceDetails()
        }
    }




    /**
     * Decoding is left to fetchSybebexDay on the raw response, unlike the other calls, which
     * use body().
     */
    suspend fun fetchDay(params: Map<String, Any?>): SybebexDay {

        val response = httpClient.get {
                url(BodyUrlConfigurer("/home/babysitter/day", params))
        }

        return response.fetchSybebexDay()
    }




}
