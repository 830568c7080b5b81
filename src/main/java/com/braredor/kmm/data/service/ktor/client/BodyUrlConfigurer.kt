/*
 * Sets a fixed path on the first URL builder it receives, then passes the body map to
 * setUrlParameters on that same builder.
 */
package com.braredor.kmm.data.service.ktor.client

import io.ktor.http.URLBuilder
import io.ktor.http.path

class BodyUrlConfigurer(private val path: String, private val body: Map<String, Any?>) :
    (URLBuilder, URLBuilder) -> Unit {

    override fun invoke(urlBuilder: URLBuilder, dummyBuilder: URLBuilder) {
        urlBuilder.path(path)
        urlBuilder.setUrlParameters(body)
    }
}
