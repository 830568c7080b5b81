/*
 * Another empty abstract type with no members, which cannot be instantiated directly.
 */
package com.braredor.service;

public abstract class AbstractServiceStub {
}
