/*
 * Single-method contract for receiving an activity result with its request code, result code and
 * optional Intent.
 */
package app.navigation;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActivityResultHandler {

    void onActivityResult(@NotNull FragmentActivity fragment, int requestCode, int resultCode, @Nullable Intent data);
}
