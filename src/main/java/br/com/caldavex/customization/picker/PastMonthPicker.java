/*
 * Shows a dialog listing months from the current one back to a given past month, newest first, and
 * reports the tapped month. The past date and an optional title arrive through fragment arguments.
 * onCreateView builds the month list, binds it to the adapter and attaches the touch listener. A
 * tap looks up the DateTime behind the touched row in the adapter's list and dismisses the dialog.
 * It then hands the DateTime to the target fragment when one is set, and otherwise to the listener
 * from setEventListener. With neither, nothing happens.
 */
package br.com.caldavex.customization.picker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldavex.customization.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class PastMonthPicker extends AppCompatDialogFragment {

    private static final String ARG_LAST_PAST_DATE = "pastDate";
    private static final String ARG_TITLE = "title";
    private RecyclerView mRecyclerView;
    private RecyclerItemClickListener mItemTouchListener = new RecyclerItemClickListener(
            getContext(), new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The given position is replaced by the tapped view's layout position before
            // mAdapter.list is read, so the adapter must be set before any tap arrives.
            position = mRecyclerView.getChildLayoutPosition(view);
            DateTime dateTime = mAdapter.list.get(position);
            Fragment targetFragment = getTargetFragment();

            // The target fragment takes precedence and is cast to PastMonthPickerEventListener, so
            // a target must implement that interface.
            if (targetFragment != null) {
                dismiss();
                ((PastMonthPickerEventListener) targetFragment).onMonthSelected(dateTime);
            } else if (mListener != null) {
                dismiss();
                mListener.onMonthSelected(dateTime);
            }
        }
    });
    private PastMonthAdapter mAdapter;

    public static PastMonthPicker getInstance(DateTime pastDate, String title) {
        PastMonthPicker pastPickerFragment = new PastMonthPicker();
        // Only the past date's milliseconds are stored. Its time zone is dropped, and
        // createDateTimeList reads the value back in UTC.
        long pastDateMillis = pastDate.getMillis();

        Bundle args = new Bundle();
        args.putLong(ARG_LAST_PAST_DATE, pastDateMillis);
        args.putString(ARG_TITLE, title);

        pastPickerFragment.setArguments(args);
        return pastPickerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_dialog_month_picker, container, false);
        List<DateTime> dateList = createDateTimeList();

        String title = getArguments().getString(ARG_TITLE, null);
        // An absent or empty title leaves the dialog's title unchanged.
        if (!TextUtils.isEmpty(title)) {
            getDialog().setTitle(title);
        }

        mAdapter = new PastMonthAdapter(dateList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(mItemTouchListener);

        return mRecyclerView;
    }

    private List<DateTime> createDateTimeList() {
        long initialDateMillis = getArguments().getLong(ARG_LAST_PAST_DATE);
        // Today is cut to midnight UTC and the past date to the first of its month at midnight
        // UTC, so the past date's month is listed whatever its day-of-month. The current
        // day-of-month is kept while stepping back. minusMonths clamps short months, so stepping
        // from the 31st continues from the 30th or earlier.
        DateTime finishDateTime = new DateTime(initialDateMillis, DateTimeZone.UTC).withDayOfMonth(1).withTime(0, 0, 0, 0);
        DateTime utcDateTime = new DateTime(DateTimeZone.UTC).withTime(0, 0, 0, 0);

        List<DateTime> dateList = new ArrayList<>();

        // A past date in a month later than the current one gives an empty list.
        while (utcDateTime.compareTo(finishDateTime) >= 0) {
            // For example, with today the 15th and a past date anywhere in the month three months
            // back, the loop adds the 15th of this month and of each of the three before it. That
            // is four entries, newest first, and the next step falls before the 1st and stops.
            dateList.add(utcDateTime);
            utcDateTime = utcDateTime.minusMonths(1);
        }

        return dateList;
    }

    @Override
    public int getTheme() {
        return R.style.DialogFragmentNoTitle;
    }

    /**
     * Month Options Info
     */
    private class PastMonthAdapter extends RecyclerView.Adapter<PastMonthViewHolder> {

        /**
         * Months in display order, newest first; the click handler reads entries from here by
         * layout position.
         */
        List<DateTime> list;

        PastMonthAdapter(List<DateTime> list) {
            this.list = list;
        }

        @Override
        public PastMonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_picker, parent, false);
            return new PastMonthViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PastMonthViewHolder holder, int position) {
            DateTime dateTime = list.get(position);
            // The month name is Joda's default-locale text with only its first letter upper-cased,
            // so "março" becomes "Março".
            String monthTexText = dateTime.monthOfYear().getAsText();
            monthTexText = monthTexText.substring(0, 1).toUpperCase() + monthTexText.substring(1);

            // The year suffix is added only when the entry's year differs from the current UTC
            // year.
            if (!new DateTime(DateTimeZone.UTC).year().equals(dateTime.year())) {
                monthTexText += "/" + dateTime.year().getAsText();
            }

            holder.label.setText(monthTexText);

            // The divider is hidden only on the last row. It is set visible otherwise because a
            // recycled holder may carry a hidden divider.
            if (position == list.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return list != null ? list.size() : 0;
        }
    }

    private class PastMonthViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        View divider;

        public PastMonthViewHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.month_label);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Listener Information
     */

    public interface PastMonthPickerEventListener {
        void onMonthSelected(DateTime monthSelected);
    }

    private PastMonthPickerEventListener mListener;

    public void setEventListener(PastMonthPickerEventListener listener) {
        this.mListener = listener;
    }

}
