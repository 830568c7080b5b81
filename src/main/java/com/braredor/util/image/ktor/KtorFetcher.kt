/*
 * Lets Glide fetch a GlideUrl through a Ktor HttpClient and receive the body as an InputStream.
 * loadData stores the callback and launches a coroutine that executes the request, reads the whole
 * body into memory and hands a ContentLengthInputStream to onDataReady, or passes any exception to
 * onLoadFailed. cancel stops that coroutine, and cleanup closes both streams and clears the
 * callback, so a result arriving afterwards reaches no one.
 */
package com.braredor.util.image.ktor

import android.util.Log
import com.braredor.kmm.util.asDispatcher
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes
import io.ktor.http.contentLength
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class KtorFetcher(
    private val client: HttpClient,
    private val url: GlideUrl,
) : DataFetcher<InputStream> {

    /**
     * After cancel this scope stays cancelled, so a later launch from loadData on the same
     * instance does not run.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    private var response: HttpResponse? = null

    private var rawStream: InputStream? = null
    private var callback: DataFetcher.DataCallback<in InputStream>? = null

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.REMOTE

    /**
     * If the request coroutine is already running, the cancellation surfaces in loadData's catch
     * as an exception and is reported through onLoadFailed while a callback is still set.
     */
    override fun cancel() {
        scope.cancel()
    }

    /**
     * The wrapper is closed before the stream it wraps, and close errors are swallowed so both
     * closes and the callback reset always run.
     */
    override fun cleanup() {
        try {
            wrappedStream?.close()
        } catch (_: IOException) {
        }
        try {
            rawStream?.close()
        } catch (_: IOException) {
        }
        callback = null
    }

    private var wrappedStream: InputStream? = null

    /**
     * Returns at once; the callback is invoked later on the thread of the scope's dispatcher.
     */
    override fun loadData(priority: Priority, callbackFetcher: DataFetcher.DataCallback<in InputStream>) {
        this.callback = callbackFetcher

        scope.launch {
            val requestBuilder = HttpRequestBuilder().apply { url(this@KtorFetcher.url.toStringUrl()) }

            try {
                val response = HttpStatement(requestBuilder, client).execute().also { this@KtorFetcher.response = it }

                // Without a Content-Length header the length is passed on as unknown (-1).
                val contentLength = response.contentLength() ?: -1L
                // The full body is buffered before Glide sees any byte, so memory use grows with
                // the image size.
                val bytes = response.readBytes()
                rawStream = ByteArrayInputStream(bytes)
                wrappedStream = ContentLengthInputStream.obtain(rawStream!!, contentLength)
                this@KtorFetcher.callback?.run { onDataReady(wrappedStream) }
            } catch (e: Exception) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Ktor failed to obtain result", e)
                }
                this@KtorFetcher.callback?.run { onLoadFailed(e) }
            }
        }
    }

    companion object {
        private const val TAG = "KtorFetcher"
    }
}
