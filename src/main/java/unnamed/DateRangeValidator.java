/*
 * Accepts a pair of date strings only when both parse completely and the start does not fall after
 * the end, so equal dates pass.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a start and end date written as yyyy-M-d.
 */
public class DateRangeValidator {

    public static boolean isValidRange(String start, String end) {
        Date startDate = parse(start);
        Date endDate = parse(end);
        if (startDate == null || endDate == null) return false;
        return !startDate.after(endDate);
    }

    private static Date parse(String text) {
        if (text == null) return null;
        // Makes a new formatter on every call, since SimpleDateFormat is not thread-safe; strict
        // parsing rejects out-of-range fields such as month 13.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text.trim(), position);
        // Trailing characters leave the position short of the trimmed length, so the parse counts
        // as a failure.
        if (date == null || position.getIndex() != text.trim().length()) return null;
        return date;
    }
}
