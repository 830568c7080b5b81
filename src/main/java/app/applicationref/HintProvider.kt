package app.applicationref

/** The hint of the application reference field. */
abstract class HintProvider {
    abstract val hint: String
}
