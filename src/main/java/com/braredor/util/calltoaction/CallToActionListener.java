/*
 * Two no-argument callbacks, onAccept and onDismiss, supplied by implementers.
 */
package com.braredor.util.calltoaction;

public interface CallToActionListener {
    void onAccept();

    void onDismiss();
}
