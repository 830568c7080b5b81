package navigation

/**
 * Navigation of the card generation screen (CreditCardGenerationActivity's coordinator).
 */
interface ViewActions
