package app.navigation;

import app.account.SubjectType;
import androidx.fragment.app.r_2;
import app.model.Child;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountActions {

    /**
     * Unlike the other methods here, openSubject declares no nullness on any of its arguments.
     */
    void openSubject(r_2 fragment, SubjectType subjectType, String phoneNumber);

    /**
     * color may be null; removable is always supplied.
     */
    void openAddressList(@NotNull r_2 fragment, @Nullable Integer color, boolean removable);

    void openChild(@NotNull r_2 fragment, @NotNull Child child);

    void openCreditCard(@NotNull r_2 fragment);

    void openCreditCardEdit(@NotNull r_2 fragment);

    void finishScreen(@NotNull r_2 fragment);
}
