/*
 * Declares callbacks for per-stream HTTP/2 events: a reset with an okhttp3 ErrorCode, request and
 * response header lists, and body bytes read from an okio source. NO_OP_HANDLER implements every
 * callback by accepting the input and dropping it.
 */
package app.http2

import okhttp3.internal.http2.ErrorCode

interface StreamHandler {
    fun rstStream(streamId: Int, errorCode: ErrorCode)
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Any?>): Boolean
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Any?>, inFinished: Boolean): Boolean
    fun onData(streamId: Int, source: okio.BufferedSource, byteCount: Int, inFinished: Boolean): Boolean

    companion object {
        // Accepts everything and discards incoming data
        @JvmField
        val NO_OP_HANDLER: StreamHandler = object : StreamHandler {
            override fun rstStream(streamId: Int, errorCode: ErrorCode) {
            }

            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Any?>): Boolean {
                return true
            }

            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<Any?>,
                inFinished: Boolean
            ): Boolean {
                return true
            }

            override fun onData(
                streamId: Int,
                source: okio.BufferedSource,
                byteCount: Int,
                inFinished: Boolean
            ): Boolean {
                // Consumes exactly byteCount bytes so the source is left positioned after this
                // data rather than in the middle of it; returning without skipping would leave
                // those bytes for the next reader.
                source.skip(byteCount.toLong())
                return true
            }
        }
    }
}
