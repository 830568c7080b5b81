package app.navigation;

import android.content.Intent;

import androidx.fragment.app.r_2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActivityResultHandler {

    /**
     * data is nullable, so handlers must not assume an Intent arrives.
     */
    void onActivityResult(@NotNull r_2 fragment, int requestCode, int resultCode, @Nullable Intent data);
}
