/*
 * Offers a static init() method that returns at once without doing any work.
 */
package com.braredor.kmm.ui;

abstract public class Action401UnderSixteenConfig {
    public static void init() {
    }
}
