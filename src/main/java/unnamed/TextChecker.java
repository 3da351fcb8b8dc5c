/*
 * Reports whether a string holds any surrogate char, or any char whose type is OTHER_SYMBOL; null
 * and empty strings count as valid.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Rejects text holding emoji or other symbol characters. Empty text passes.
 */
public class TextChecker {

    public static boolean isInvalid(String text) {
        if (TextUtils.isEmpty(text)) return false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each half of a surrogate pair matches, so any character outside the Basic
            // Multilingual Plane, emoji or not, makes the text invalid.
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }
}
