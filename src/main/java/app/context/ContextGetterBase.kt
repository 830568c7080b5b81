package app.context

/** The prompt module's context holder (ContextDbQueryGetter); nothing reads it yet. */
abstract class ContextGetterBase

/** The name the prompt module binds it under. */
typealias ContextGetter = ContextGetterBase
