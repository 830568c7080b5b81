package com.braredor.ui.picker;

import app.navigation.PickerCoordinator;

import v80.b_2;

public abstract class PickerDialogInjector implements b_2 {
    /**
     * Replaces the dialog's coordinator; a null argument is stored unchanged.
     */
    public static void injectDialogField(PickerDialog pickerDialog, PickerCoordinator pickerCoordinator) {
        pickerDialog.coordinator = pickerCoordinator;
    }
}
