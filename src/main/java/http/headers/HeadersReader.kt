/*
 * Reads header lines until the first empty one and builds OkHttp Headers from them, with every
 * line drawing on one shrinking length budget.
 */
package http.headers

import okhttp3.Headers
import okio.BufferedSource as LineSource

class HeadersReader(private val source: LineSource) {
    // Remaining number of bytes that header lines may still take
    private var position: Long = DEFAULT_BUFFER_SIZE.toLong()

    fun readHeaders(): Headers {
        val headers = Headers.Builder()
        while (true) {
            val line = this.readLine()
            if (line.isNotEmpty()) {
                headers.add(line)
            } else {
                break
            }
        }

        return headers.build()
    }

    fun readLine(): String {
        // Throws if no line end comes within the remaining budget; 262144 minus a 20-character
        // line leaves 262124.
        val line = this.source.readUtf8LineStrict(this.position)
        this.position -= line.length.toLong()
        return line
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 262144
    }
}
