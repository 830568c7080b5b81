/*
 * Configures a request URL in two steps. It sets the fixed path first, then passes the body map to
 * setUrlParameters on the same builder.
 */
package com.braredor.kmm.data.service.ktor.client

import io.ktor.http.URLBuilder
import io.ktor.http.path

class PathBodyUrlConfigurer(
    private val path: String,
    private val body: Map<String, Any?>
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(requestBuilder: URLBuilder, urlBuilder: URLBuilder) {
        requestBuilder.path(path)
        requestBuilder.setUrlParameters(body)
    }
}
