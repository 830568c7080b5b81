package app.viewmodel

/**
 * Pairs a class with its creator; the factory matches clazz by equality.
 */
class ViewModelInitializer<T>(
    val clazz: Class<T>,
    val initializer: (CreationExtras) -> T
)
