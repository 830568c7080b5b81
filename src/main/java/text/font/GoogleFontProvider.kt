package text.font

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.text.font.a_2
import fontprovider.FontProviderContract
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object GoogleFontProvider : a_2.a_3 {

  // Handler on the current thread's looper, or on the main looper if the thread has none
  private val handler: Handler
    get() = runCatching { HandlerProvider.handler(Looper.myLooper() ?: Looper.getMainLooper()) }
      .getOrThrow()

  override suspend fun a(context: Context, font: a_2): Typeface =
    loadFont(context, font, DefaultFontFetcher)

  override fun b(context: Context, font: a_2): Typeface? {
    // Synchronous loading always throws IllegalStateException; fonts load only through the
    // suspending a.
    error("GoogleFont only support async loading: $font")
  }

  suspend fun loadFont(context: Context, font: a_2, fetcher: FontFetcher): Typeface {
    // Any other font type fails with IllegalArgumentException before a fetch starts.
    require(font is GoogleFont) { "Only GoogleFontImpl supported (actual $font)" }
    val request = font.request

    return suspendCancellableCoroutine { continuation ->
      fetcher.fetchFont(context, request, font.weight, handler, object : FontProviderContract.Callback() {
        override fun onRequestFailed(id: Int) {
          // A failed request cancels the waiting coroutine with this exception instead of resuming
          // it with a typeface.
          continuation.cancel(IllegalStateException("Failed to load $font (reason=$id, ${FontErrors.reason(id)})"))
        }

        override fun onTypefaceLoaded(typeface: Typeface) {
          continuation.resume(typeface)
        }
      })
    }
  }
}
