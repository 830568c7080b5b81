package flow

/**
 * The onboarding basic step's coordinator: the dialog transition listener the screen component
 * hands it (MainFlowNavigator). Its call forms are in com.braredor.ui.profile.ProfileBasicForms.
 */
typealias ProfileCoordinator = app.navigation.DialogTransitionListener
