package load

import expand.ApplicationIntentExpandItem

/** The load row of one section of the application intent list. */
abstract class LoadFactory {
    fun buildLoad(section: String): ApplicationIntentExpandItem = ApplicationIntentExpandItem(section)
}

class DefaultLoadFactory : LoadFactory()
