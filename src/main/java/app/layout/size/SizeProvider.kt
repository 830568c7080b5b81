package app.layout.size

/** Answers the size an image is loaded at: fixed, or read from the device. */
interface SizeProvider {
    suspend fun getSize(): Size2
}
