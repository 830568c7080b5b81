package com.braredor.kmm.data.service.ktor.client

import io.ktor.http.URLBuilder
import io.ktor.http.path

/** Block for a request's `url { }` call; hands [path] to the URL builder. */
class UrlPathBlockThree(
    private val path: String
) : (URLBuilder, URLBuilder) -> Unit {

    /**
     * Every call hands the builder the same stored path, so one instance can serve repeated
     * requests.
     */
    override fun invoke(t: URLBuilder, u: URLBuilder) {
        t.path(path)
    }
}
