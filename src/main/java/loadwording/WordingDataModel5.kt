package loadwording

/** The loader states of the application intent list under the name its view model imports. */
typealias WordingDataModel5 = visibility.VisibilityBase
