package app.action.label

/** Gives the label shown in place of a deleted item or user. */
abstract class DeleteFactory {
    abstract fun getLabel(): String
}
