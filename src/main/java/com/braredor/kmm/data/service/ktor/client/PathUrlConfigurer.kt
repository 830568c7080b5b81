/*
 * Sets only the fixed path on the first URL builder it gets and passes no parameters.
 */
package com.braredor.kmm.data.service.ktor.client

import io.ktor.http.URLBuilder
import io.ktor.http.path

class PathUrlConfigurer(private val path: String) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(requestBuilder: URLBuilder, urlBuilder: URLBuilder) {
        requestBuilder.path(path)
    }
}
