package app.applicationref

/** The label of the application reference field. */
abstract class LabelProvider {
    abstract val label: String
}
