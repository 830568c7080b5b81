/*
 * Returns the same size it was built with on every call.
 */
package app.layout.size

data class FixedSizeProvider(
    val size: Size2
) : SizeProvider {
    override suspend fun getSize(): Size2 = size
}
