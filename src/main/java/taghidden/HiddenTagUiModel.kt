package taghidden

// The hidden tag dialog model under the name its screen imports (app.tag.ui.TagUiModel).
typealias HiddenTagUiModel = app.tag.ui.TagUiModel
