/*
 * Describes a call-to-action listener that owns an EditText; the nested helper enables or disables
 * input by flipping that EditText's enabled flag.
 */
package com.braredor.ui.enterprises;

import android.widget.EditText;

import com.braredor.util.calltoaction.CallToActionListener;

public interface EnterprisesInputView extends CallToActionListener {

    EditText getEditText();

    @Override
    void onAccept();

    @Override
    void onDismiss();

    abstract class EnterprisesInputViewHelper {

        /**
         * Both helpers need getEditText to return a non-null EditText.
         */
        public static void disable(EnterprisesInputView view) {
            view.getEditText().setEnabled(false);
        }

        public static void enable(EnterprisesInputView view) {
            view.getEditText().setEnabled(true);
        }
    }
}
