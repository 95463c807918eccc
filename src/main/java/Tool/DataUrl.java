/*
 * Builds and shows a dialog with a date picker above a 24-hour time picker, both preset from the
 * parsed start text. When the user confirms, it writes the chosen moment back into the EditText.
 * One format instance both parses the start text and prints the result, so the text written back
 * can be parsed again if it is later passed in as the start value.
 */
package Tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date-time picker dialog. It starts at initDateTime ("yyyy-MM-dd HH:mm", e.g. "2016-4-29 14:44";
 * now if that does not parse) and on "设置" writes the picked moment into the given EditText as
 * "yyyy-MM-dd HH:mm" (the publish screen adds ":00" for the server).
 */
public class DataUrl {
    private final Activity activity;
    private final String initDateTime;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public DataUrl(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public AlertDialog dateTimePicKDialog(final EditText inputDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            // If the text does not match the pattern, the ParseException leaves the calendar at
            // the current time, so the pickers open at now while the title still shows the raw
            // text.
            calendar.setTime(format.parse(initDateTime));
        } catch (ParseException e) {
            // keeps now
        }
        final DatePicker datePicker = new DatePicker(activity);
        // Calendar.MONTH is zero-based, as DatePicker expects, so April passes as 3 with no
        // adjustment. The null listener means date changes are read only when 设置 is pressed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        return new AlertDialog.Builder(activity)
                .setTitle(initDateTime)
                .setView(layout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        // The fresh Calendar keeps the current seconds and milliseconds, but the
                        // pattern prints only hours and minutes, so a pick of 29 April 2016, 14:44
                        // is written as 2016-04-29 14:44 whatever the seconds.
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        inputDate.setText(format.format(picked.getTime()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
