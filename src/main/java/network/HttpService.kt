package network

/**
 * The generic HTTP service that DataModules binds; KtorHttpService implements it.
 */
interface HttpService
