/*
 * Loads Compose Android fonts asynchronously by turning a callback-based font fetch into a
 * suspending call. awaitLoad passes DefaultFontFetcher to loadFont. loadFont suspends and starts
 * the fetch using the handler property. It then resumes with the loaded Typeface, or cancels with
 * an IllegalStateException that carries the failure id and FontErrors' reason text for it.
 */
package text.font

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.text.font.AndroidFont
import fontprovider.FontProviderContract
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object GoogleFontProvider : AndroidFont.TypefaceLoader {

  // Handler on the current thread's looper, or on the main looper if the thread has none
  private val handler: Handler
    get() = runCatching { HandlerProvider.handler(Looper.myLooper() ?: Looper.getMainLooper()) }
      .getOrThrow()

  override suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface =
    loadFont(context, font, DefaultFontFetcher)

  override fun loadBlocking(context: Context, font: AndroidFont): Typeface? {
    // Synchronous loading always throws IllegalStateException; fonts load only through the
    // suspending awaitLoad.
    error("GoogleFont only support async loading: $font")
  }

  suspend fun loadFont(context: Context, font: AndroidFont, fetcher: FontFetcher): Typeface {
    // Any other AndroidFont fails here with IllegalArgumentException before any fetch is started.
    require(font is GoogleFont) { "Only GoogleFontImpl supported (actual $font)" }
    val request = font.request

    return suspendCancellableCoroutine { continuation ->
      fetcher.fetchFont(context, request, font.weight, handler, object : FontProviderContract.Callback() {
        override fun onRequestFailed(id: Int) {
          continuation.cancel(IllegalStateException("Failed to load $font (reason=$id, ${FontErrors.reason(id)})"))
        }

        override fun onTypefaceLoaded(typeface: Typeface) {
          continuation.resume(typeface)
        }
      })
    }
  }
}
