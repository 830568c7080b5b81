package com.braredor.util.date;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.DatePicker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * A date picker dialog that, on Android N only, swaps the picker's delegate for the spinner
 * delegate through reflection.
 */
public class SpinnerDatePickerDialog extends DatePickerDialog {
    public SpinnerDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);

        // Every other API level keeps the picker exactly as the superclass built it.
        if (Build.VERSION.SDK_INT !=Build.VERSION_CODES.N) return;

        // Any exception from the reflection below is swallowed, so the constructor never throws on
        // this path.
        try {
            Class<?> datePickerDelegate = Class.forName("android.widget.DatePicker$DatePickerDelegate");
            Class<?> datePickerSpinnerDelegate = Class.forName("android.widget.DatePickerSpinnerDelegate");

            // findField may return null, and the get call then throws, which the catch absorbs.
            Field mDatePicker = findField(DatePickerDialog.class, DatePicker.class, "mDatePicker");
            Field mDelegate = findField(DatePicker.class, datePickerDelegate, "mDelegate");

            DatePicker picker = (DatePicker) mDatePicker.get(this);
            // The picker already uses spinners, so nothing is replaced.
            if (mDelegate.get(picker).getClass() == datePickerSpinnerDelegate) return;

            // The old delegate is dropped and its views are removed, so only the new delegate's
            // views remain in the picker.
            mDelegate.set(picker, null);
            picker.removeAllViews();

            Constructor<?> spinnerDelegate = datePickerSpinnerDelegate.getDeclaredConstructor(DatePicker.class, Context.class,
                                                                                              AttributeSet.class, int.class, int.class);
            spinnerDelegate.setAccessible(true);
            mDelegate.set(picker, spinnerDelegate.newInstance(picker, context, null, 0, 0));

            // The date and this dialog as listener are set again, because the fresh delegate was
            // built without them.
            picker.init(year, month, dayOfMonth, this);
            picker.setCalendarViewShown(false);
            picker.setSpinnersShown(true);
        } catch (Exception ignore) {
        }
    }

    /**
     * Attempt to find a field by name and then by type if the name was changed
     *
     * @param objectClass - class that contains the field
     * @param fieldType   - field type
     * @param fieldName   - field name
     * @return the accessible field, or null if none matches
     */
    private Field findField(Class objectClass, Class fieldType, String fieldName) {
        try {
            Field f = objectClass.getDeclaredField(fieldName);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException ignored) {
            //search for it if it has a different name
        }

        // The fallback returns the first declared field whose type matches exactly. A field
        // declared as a subtype or supertype does not match.
        for (Field field : objectClass.getDeclaredFields()) {
            if (field.getType() == fieldType) {
                field.setAccessible(true);
                return field;
            }
        }

        return null;
    }
}
