/*
 * Shows a system date-picker dialog that opens on today's date and forwards the picked date to a
 * listener set by the caller. Optional lower and upper bounds, in epoch milliseconds, travel in
 * the fragment arguments and are applied when the dialog is built.
 */
package br.com.caldavex.customization.picker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePicker extends DialogFragment {

    private DatePickerDialog.OnDateSetListener mDateListener;

    private final static String ARG_MIN_DATE = "minDate";
    private final static String ARG_MAX_DATE = "maxDate";

    /**
     * A bound of 0 or less means no bound. For example, newInstance(0, max) limits only the latest
     * selectable date.
     */
    public static DatePicker newInstance(long minDate, long maxDate) {
        DatePicker fragment = new DatePicker();

        Bundle args = new Bundle();
        args.putLong(ARG_MIN_DATE, minDate);
        args.putLong(ARG_MAX_DATE, maxDate);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The listener is kept in a field, not in the arguments, and is handed to the dialog when it
     * is created.
     */
    public void setOnDateListener(DatePickerDialog.OnDateSetListener listener) {
        mDateListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        Context context = getActivity();

        // On Samsung devices at API 21 or 22, the dialog is built on a Holo Light dialog theme
        // instead of the activity's theme.
        if (isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

        DatePickerDialog dialog = new DatePickerDialog(context, mDateListener, year, month, day);

        if (getArguments() != null) {
            long minDate = getArguments().getLong(ARG_MIN_DATE);
            long maxDate = getArguments().getLong(ARG_MAX_DATE);

            if (minDate > 0) {
                dialog.getDatePicker().setMinDate(minDate);
            }

            if (maxDate > 0) {
                dialog.getDatePicker().setMaxDate(maxDate);
            }
        }

        return dialog;
    }

    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }
}
