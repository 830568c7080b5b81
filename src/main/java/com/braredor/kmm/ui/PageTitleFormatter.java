package com.braredor.kmm.ui;

/**
 * Single-method contract that turns a float into a string through format2.
 */
public interface PageTitleFormatter {
    String format2(float value);
}
