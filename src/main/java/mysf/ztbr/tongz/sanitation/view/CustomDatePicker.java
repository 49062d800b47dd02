package mysf.ztbr.tongz.sanitation.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mysf.ztbr.tongz.sanitation.R;

/**
 * Dialog picking a date (and, if asked, a time) between a start and an end, both given as
 * "yyyy-MM-dd HH:mm". On confirm, handle() gets the pick in that same format and as a Date.
 */
public class CustomDatePicker {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    public interface ResultHandler {
        void handle(String time, Date date);
    }

    private final SimpleDateFormat mFormat = new SimpleDateFormat(FORMAT, Locale.CHINA);
    private final ResultHandler mHandler;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;
    private final AlertDialog mDialog;
    private boolean mIsLoop;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        mHandler = resultHandler;
        mStart.setTime(parse(startDate));
        mEnd.setTime(parse(endDate));

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_date_picker, null);
        mDatePicker = view.findViewById(R.id.date_picker_custom);
        mTimePicker = view.findViewById(R.id.time_picker_custom);
        mDatePicker.setMinDate(mStart.getTimeInMillis());
        mDatePicker.setMaxDate(mEnd.getTimeInMillis());
        mTimePicker.setIs24HourView(true);
        // The first pick starts on the end, which the callers pass as "now".
        select(mEnd);

        mDialog = new AlertDialog.Builder(context)
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> onConfirm())
                .create();
    }

    /**
     * Whether the hour and minute can be picked too. When they can't, the time of the last
     * preset is kept in the result.
     */
    public void showSpecificTime(boolean show) {
        mTimePicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the wheels wrap from their last value to the first, applied when the dialog opens.
     */
    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
    }

    /**
     * Opens the dialog on time when it is a date in the picker's format, otherwise on the last
     * pick.
     */
    public void show(String time) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mFormat.parse(time));
            select(calendar);
        } catch (ParseException e) {
            // Not a date: keep the current selection.
        }
        setWrap(mDatePicker);
        setWrap(mTimePicker);
        mDialog.show();
    }

    private void onConfirm() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
        // The date wheels keep to the bounds; the time is brought back in range on the first and
        // last day.
        if (calendar.before(mStart)) {
            calendar.setTimeInMillis(mStart.getTimeInMillis());
        } else if (calendar.after(mEnd)) {
            calendar.setTimeInMillis(mEnd.getTimeInMillis());
        }
        Date date = calendar.getTime();
        mHandler.handle(mFormat.format(date), date);
    }

    private void select(Calendar calendar) {
        if (calendar.before(mStart) || calendar.after(mEnd)) {
            return;
        }
        mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    private void setWrap(View view) {
        if (view instanceof NumberPicker) {
            ((NumberPicker) view).setWrapSelectorWheel(mIsLoop);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setWrap(group.getChildAt(i));
            }
        }
    }

    private Date parse(String time) {
        try {
            return mFormat.parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not " + FORMAT + ": " + time, e);
        }
    }
}
