/*
 * Dialog and activity-result contract with two abstract methods and two default aliases. show and
 * handle only forward their arguments, so implementing showDialog and onActivityResult serves both
 * call forms.
 */
package app.navigation;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import app.dialog7.DialogAction;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActivityResultActions {

    void showDialog(@NotNull FragmentActivity fragment, @NotNull ViewGroup panel, @NotNull DialogAction instruction);

    void onActivityResult(@NotNull FragmentActivity fragment, int requestCode, int resultCode, @Nullable Intent data);

    // The call forms the subscription info screen uses.
    default void show(@NotNull FragmentActivity fragment, @NotNull ViewGroup panel, @NotNull DialogAction instruction) {
        showDialog(fragment, panel, instruction);
    }

    /**
     * Passes the request code, the result code and the possibly null Intent straight through, with
     * no filtering of its own.
     */
    default void handle(@NotNull FragmentActivity fragment, int requestCode, int resultCode, @Nullable Intent data) {
        onActivityResult(fragment, requestCode, resultCode, data);
    }
}
