package app.fetch

/** The local side of a repository read; see source.ControlPanelSource. */
typealias ControlPanelSource = source.ControlPanelSource
