// Stand-in for Android-PickerView (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.ListView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A date picker: one wheel per field the type shows (year 1900-2100, month, day, hour, minute,
 * second), starting at now. The day wheel follows the chosen year and month.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * The wheel labels are fixed in this stub, unlike the library's TimePickerView, which takes
     * them from its picker options (the builder's setLabel).
     */
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int FIRST_YEAR = 1900, LAST_YEAR = 2100;

    private final Calendar calendar = Calendar.getInstance();
    private final ListView[] wheels = new ListView[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        calendar.set(Calendar.MILLISECOND, 0);
        WheelListener listener = new WheelListener() {
            @Override
            public void onChosen(int wheel, int position) {
                int value = min(wheel) + position;
                if (wheel == 0 || wheel == 1) {
                    // keep the day within the new month
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(FIELDS[wheel], wheel == 1 ? value - 1 : value);
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                } else {
                    calendar.set(FIELDS[wheel], value);
                }
                fillAll();
                if (TimePickerView.this.options.timeSelectChangeListener != null) {
                    TimePickerView.this.options.timeSelectChangeListener.onTimeSelectChanged(calendar.getTime());
                }
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i] = addWheel(i, listener);
            wheels[i].setVisibility(i < options.type.length && options.type[i] ? View.VISIBLE : View.GONE);
        }
        fillAll();
    }

    private int min(int wheel) {
        return wheel == 0 ? FIRST_YEAR : wheel == 1 || wheel == 2 ? 1 : 0;
    }

    private int max(int wheel) {
        switch (wheel) {
            case 0: return LAST_YEAR;
            case 1: return 12;
            case 2: return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3: return 23;
            default: return 59;
        }
    }

    private void fillAll() {
        for (int i = 0; i < FIELDS.length; i++) {
            List<String> texts = new ArrayList<>();
            for (int v = min(i); v <= max(i); v++) {
                texts.add(v + LABELS[i]);
            }
            int value = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            fill(wheels[i], texts, value - min(i));
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(calendar.getTime(), v);
        }
    }
}
