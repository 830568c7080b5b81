/*
 * Writes the given PickerCoordinator into a PickerDialog's coordinator field, and the method is
 * static and keeps nothing.
 */
package com.braredor.ui.picker;

import app.navigation.PickerCoordinator;

import dagger.MembersInjector;

public abstract class PickerDialogInjector implements MembersInjector {
    public static void injectDialogField(PickerDialog pickerDialog, PickerCoordinator pickerCoordinator) {
        pickerDialog.coordinator = pickerCoordinator;
    }
}
