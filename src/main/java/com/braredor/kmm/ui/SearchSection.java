package com.braredor.kmm.ui;

/**
 * Empty abstract class that cannot be instantiated directly and has no members.
 */
public abstract class SearchSection {
}
