package preference

/**
 * A Boolean setting kept in preferences under [preferenceKey] (CloudPreference's cloud switch):
 * read, and written back through the store.PostPageController form.
 */
abstract class PostPageController(
    val preferenceKey: String = "cloud_enabled",
    val defaultValue: Boolean = false,
) : store.PostPageController<Any?> {
    abstract override fun read(): Boolean
}
