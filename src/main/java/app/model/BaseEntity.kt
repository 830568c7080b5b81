package app.model

/** A feed record keyed by its Int id; feedId is that id as text unless the feed says otherwise. */
abstract class BaseEntity {
    abstract val id: Int

    open val feedId: String
        get() = id.toString()
}
