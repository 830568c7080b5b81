package coordinator

// The image picker's coordinator under the name the trust document dialogs import; it is
// app.navigation.PickerCoordinator.
typealias ImagePickerCoordinator = app.navigation.PickerCoordinator
