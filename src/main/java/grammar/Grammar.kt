/*
 * Sealed base type for the grammar nodes, so a when over Grammar can be exhaustive.
 */
package grammar

sealed class Grammar
