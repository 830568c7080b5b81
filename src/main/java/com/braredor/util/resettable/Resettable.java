/*
 * Declares a single no-argument reset method for implementers to provide.
 */
package com.braredor.util.resettable;

public interface Resettable {
    void reset();
}
