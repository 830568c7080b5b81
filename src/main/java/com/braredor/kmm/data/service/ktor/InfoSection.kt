/*
 * Implements WalletService over a Ktor HttpClient, with each method sending one request to a fixed
 * path and decoding the reply. POST and DELETE calls return a single User through fetchUser(), and
 * GET calls return an InfoList. The URL configurer differs by call: PathUrlConfigurer takes only a
 * path, BodyUrlConfigurer takes a path and params, and PathBodyUrlConfigurer takes a path with
 * userId built in plus params. The methods share no state except the client.
 */
package com.braredor.kmm.data.service.ktor

import com.braredor.kmm.data.service.ktor.client.BodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathBodyUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.PathUrlConfigurer
import com.braredor.kmm.data.service.ktor.client.fetchUser
import com.braredor.kmm.data.service.ktor.client.setFormUrlEncodedBody
import app.convert.toInfoList
import app.convert.toFull
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import app.model.InfoList
import app.model.User
import app.network.WalletService
import app.serial.InfoListSerial
import app.serial.UserSerial

class InfoSection(
    private val httpClient: HttpClient
) : WalletService {
    override suspend fun getBalance(params: Map<String, Any?>): User {
        // Here params travel as a form-urlencoded request body, so the URL configurer gets only
        // the path.
        val httpResponse: HttpResponse = httpClient.post {
            url(PathUrlConfigurer("/favorite_babysitter"))
            setFormUrlEncodedBody(params)
        }
        return httpResponse.fetchUser()
    }

    override suspend fun topUp(params: Map<String, Any?>): InfoList {
        val httpResponse: HttpResponse = httpClient.get {
            url(BodyUrlConfigurer("/favorite_babysitters", params))
        }
        // Decoded as InfoListSerial<UserSerial> with each entry converted by toFull(), unlike the
        // POST and DELETE calls, which go through fetchUser().
        return httpResponse.body<InfoListSerial<UserSerial>>().toInfoList("") { toFull() }
    }

    /**
     * Decoded the same way as topUp, but the request goes to /favorite_parents.
     */
    override suspend fun listTransactions(params: Map<String, Any?>): InfoList {
        val httpResponse: HttpResponse = httpClient.get {
            url(BodyUrlConfigurer("/favorite_parents", params))
        }
        return httpResponse.body<InfoListSerial<UserSerial>>().toInfoList("") { toFull() }
    }

    override suspend fun withdraw(userId: Int, params: Map<String, Any?>): User {
        val httpResponse: HttpResponse = httpClient.delete {
            // userId is interpolated into the path, so 42 gives /favorite_babysitter/42, and
            // params go to the configurer rather than a request body.
            url(PathBodyUrlConfigurer("/favorite_babysitter/${userId}", params))
        }
        return httpResponse.fetchUser()
    }

    /**
     * Same as withdraw, but the path prefix is /suggested_favorite_babysitter.
     */
    override suspend fun transfer(userId: Int, params: Map<String, Any?>): User {
        val httpResponse: HttpResponse = httpClient.delete {
            url(PathBodyUrlConfigurer("/suggested_favorite_babysitter/${userId}", params))
        }
        return httpResponse.fetchUser()
    }
}
