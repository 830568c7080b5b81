package app.locale

/**
 * The locale that prices and amounts fall back to before the server's one is known: the device's.
 */
object SeedProvider {
    @JvmStatic
    fun getDefaultLocale(): Locale2 = java.util.Locale.getDefault().let { Locale2(it.language, it.country) }
}
