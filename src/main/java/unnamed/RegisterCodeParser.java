/*
 * Returns the first REGISTER_CODE match anywhere in the text, or null for null text or no match;
 * "Lot PD20080123" yields "PD20080123".
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds a pesticide registration number in scanned text.
 */
public class RegisterCodeParser {

    private static final Pattern REGISTER_CODE = Pattern.compile("(PD|LS|WP|WL)[A-Z]?\\d{6,8}");

    public static String parse(String text) {
        if (text == null) return null;
        Matcher matcher = REGISTER_CODE.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }
}
