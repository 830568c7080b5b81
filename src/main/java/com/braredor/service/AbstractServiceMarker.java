/*
 * Declares an empty abstract type, with no fields or methods, for subclasses to extend.
 */
package com.braredor.service;

public abstract class AbstractServiceMarker {
}
