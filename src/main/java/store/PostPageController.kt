package store

/**
 * A stored value of the subscription post pages (whether the message page still shows): read, and
 * written back once the pages are done with it.
 */
interface PostPageController<T> {
    fun read(): T

    fun write(value: T)
}
