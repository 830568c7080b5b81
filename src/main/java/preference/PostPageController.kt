package preference

/**
 * A Boolean setting kept in preferences under [preferenceKey] (CloudPreference: whether the
 * subscription's message page still shows, the "show_message" flag that the legacy
 * SubscriptionActivity reads in the same file): read, and written back through the
 * store.PostPageController form.
 */
abstract class PostPageController(
    val preferenceKey: String = "show_message",
    val defaultValue: Boolean = true,
) : store.PostPageController<Any?> {
    abstract override fun read(): Boolean
}
