package community

/**
 * Bound in BSApplication's Koin module; no caller asks it for anything yet.
 */
interface SimpleService
