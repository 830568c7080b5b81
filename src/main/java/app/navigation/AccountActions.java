/*
 * Navigation contract for account screens: every method takes the hosting FragmentActivity, plus
 * whatever the target screen needs, such as the subject, the address-list options or a child.
 * Unlike the other methods, openSubject declares no nullness on its parameters.
 */
package app.navigation;

import app.account.SubjectType;
import androidx.fragment.app.FragmentActivity;
import app.model.Child;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountActions {

    void openSubject(FragmentActivity fragment, SubjectType subjectType, String phoneNumber);

    void openAddressList(@NotNull FragmentActivity fragment, @Nullable Integer color, boolean removable);

    void openChild(@NotNull FragmentActivity fragment, @NotNull Child child);

    void openCreditCard(@NotNull FragmentActivity fragment);

    void openCreditCardEdit(@NotNull FragmentActivity fragment);

    void finishScreen(@NotNull FragmentActivity fragment);
}
