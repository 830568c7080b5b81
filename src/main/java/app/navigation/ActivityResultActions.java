package app.navigation;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.r_2;
import app.dialog7.DialogAction;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActivityResultActions {

    void showDialog(@NotNull r_2 fragment, @NotNull ViewGroup panel, @NotNull DialogAction instruction);

    /**
     * data is nullable, so implementations must cope with results that carry no Intent.
     */
    void onActivityResult(@NotNull r_2 fragment, int requestCode, int resultCode, @Nullable Intent data);
}
