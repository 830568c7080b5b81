package dao

/**
 * Access to the sybebex view table. It declares no members: no caller reads through it yet.
 */
abstract class BabysittingViewDao
