package app.resources

/** The title of the trust details top bar, which the screen shows as its title. */
abstract class TopbarFactory {

    abstract fun getTitle(): String

    fun createTopbar(): String = getTitle()
}
