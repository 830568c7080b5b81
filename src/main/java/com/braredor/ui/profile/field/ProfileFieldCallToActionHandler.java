/*
 * Lets profile field views lock their input while loading runs and unlock it when it ends. The
 * interface's defaults route loading start to ProfileFieldDispatcher.dispatchOnShow, which
 * disables, and route loading stop, accept and dismiss to dispatchOnHide, which enables. The
 * dispatcher finds the concrete view by instanceof tests against ten field types and calls that
 * type's own enable or disable method. A field type that no branch names is neither enabled nor
 * disabled.
 */
package com.braredor.ui.profile.field;

import com.braredor.ui.address.field.AddressField;
import com.braredor.util.calltoaction.CallToActionListener;

/**
 * Implementers are meant to be the field views themselves: the dispatcher casts this handler to
 * its own view type, so a handler that is none of the listed views sees no effect from these
 * defaults.
 */
public interface ProfileFieldCallToActionHandler extends CallToActionListener {

    // While a request runs the handler's fields are disabled, and enabled again when it ends.
    default void onLoadingStarted() {
        // Passes this handler as it is, and dispatchOnShow then disables whichever listed type it
        // is; for example, a PhoneFieldView gets disableInput and no other branch fires.
        ProfileFieldDispatcher.dispatchOnShow(this);
    }

    default void onLoadingStopped() {
        // Mirror of onLoadingStarted, and since no started state is kept, calling it without a
        // prior start still runs the enable branch.
        ProfileFieldDispatcher.dispatchOnHide(this);
    }

    // Either answer to the call to action ends it.
    @Override
    default void onAccept() {
        // Accepting re-enables the field by the same path as onLoadingStopped; an implementer
        // overriding onAccept loses that unless it calls onLoadingStopped itself.
        onLoadingStopped();
    }

    @Override
    default void onDismiss() {
        // Dismissing takes the same path; for example, a dismissed BirthdayField gets enableField
        // through dispatchOnHide.
        onLoadingStopped();
    }

    /**
     * Declared inside the interface, so it is implicitly public and static; it is abstract and has
     * only static methods, so callers use it without an instance.
     */
    abstract class ProfileFieldDispatcher {
        // Enables the handler's input, whichever field view it is.
        public static void dispatchOnHide(ProfileFieldCallToActionHandler callToActionHandler) {
            // Each of the ten type tests runs on its own with no else, so an object matching two
            // listed types gets both enable calls, and a null handler fails every instanceof test
            // and nothing happens.
            ProfilePictureView profilePictureView = callToActionHandler instanceof ProfilePictureView ? (ProfilePictureView) callToActionHandler : null;
            if (profilePictureView != null) {
                profilePictureView.enable();
            }
            BirthdayField birthdayField = callToActionHandler instanceof BirthdayField ? (BirthdayField) callToActionHandler : null;
            if (birthdayField != null) {
                birthdayField.enableField();
            }
            ProfileSwitchView profileSwitchView = callToActionHandler instanceof ProfileSwitchView ? (ProfileSwitchView) callToActionHandler : null;
            if (profileSwitchView != null) {
                profileSwitchView.enableView();
            }
            DescriptionField descriptionField = callToActionHandler instanceof DescriptionField ? (DescriptionField) callToActionHandler : null;
            if (descriptionField != null) {
                descriptionField.enable();
            }
            EmailField emailField = callToActionHandler instanceof EmailField ? (EmailField) callToActionHandler : null;
            if (emailField != null) {
                emailField.enable();
            }
            NameFieldView nameFieldView = callToActionHandler instanceof NameFieldView ? (NameFieldView) callToActionHandler : null;
            if (nameFieldView != null) {
                nameFieldView.enableFields();
            }
            PhoneFieldView phoneFieldView = callToActionHandler instanceof PhoneFieldView ? (PhoneFieldView) callToActionHandler : null;
            if (phoneFieldView != null) {
                phoneFieldView.enableInput();
            }
            ProfileOptionalField profileOptionalField = callToActionHandler instanceof ProfileOptionalField ? (ProfileOptionalField) callToActionHandler : null;
            if (profileOptionalField != null) {
                profileOptionalField.enable();
            }
            // AddressField comes from the address field package but is handled the same way as the
            // profile fields.
            AddressField addressField = callToActionHandler instanceof AddressField ? (AddressField) callToActionHandler : null;
            if (addressField != null) {
                addressField.enable();
            }
            SwitchField switchField = callToActionHandler instanceof SwitchField ? (SwitchField) callToActionHandler : null;
            if (switchField != null) {
                switchField.enable();
            }
        }

        // Disables the handler's input, whichever field view it is.
        public static void dispatchOnShow(ProfileFieldCallToActionHandler callToActionHandler) {
            // Checks the same ten types in the same order as dispatchOnHide and calls each type's
            // disabling counterpart; both methods must list the same types, or a field could be
            // disabled and never enabled again.
            ProfilePictureView profilePictureView = callToActionHandler instanceof ProfilePictureView ? (ProfilePictureView) callToActionHandler : null;
            if (profilePictureView != null) {
                profilePictureView.disable();
            }
            BirthdayField birthdayField = callToActionHandler instanceof BirthdayField ? (BirthdayField) callToActionHandler : null;
            if (birthdayField != null) {
                birthdayField.disableField();
            }
            ProfileSwitchView profileSwitchView = callToActionHandler instanceof ProfileSwitchView ? (ProfileSwitchView) callToActionHandler : null;
            if (profileSwitchView != null) {
                profileSwitchView.disableView();
            }
            DescriptionField descriptionField = callToActionHandler instanceof DescriptionField ? (DescriptionField) callToActionHandler : null;
            if (descriptionField != null) {
                descriptionField.disable();
            }
            EmailField emailField = callToActionHandler instanceof EmailField ? (EmailField) callToActionHandler : null;
            if (emailField != null) {
                emailField.disable();
            }
            NameFieldView nameFieldView = callToActionHandler instanceof NameFieldView ? (NameFieldView) callToActionHandler : null;
            if (nameFieldView != null) {
                nameFieldView.disableFields();
            }
            PhoneFieldView phoneFieldView = callToActionHandler instanceof PhoneFieldView ? (PhoneFieldView) callToActionHandler : null;
            if (phoneFieldView != null) {
                phoneFieldView.disableInput();
            }
            ProfileOptionalField profileOptionalField = callToActionHandler instanceof ProfileOptionalField ? (ProfileOptionalField) callToActionHandler : null;
            if (profileOptionalField != null) {
                profileOptionalField.disable();
            }
            AddressField addressField = callToActionHandler instanceof AddressField ? (AddressField) callToActionHandler : null;
            if (addressField != null) {
                addressField.disable();
            }
            SwitchField switchField = callToActionHandler instanceof SwitchField ? (SwitchField) callToActionHandler : null;
            if (switchField != null) {
                switchField.disable();
            }
        }
    }
}
