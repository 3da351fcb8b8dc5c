/*
 * Loads fonts from the "fonts" asset folder and keeps each one in a single static map keyed by the
 * given path. For example, "a.ttf" is read from "fonts/a.ttf".
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.SimpleArrayMap;

/**
 * Handles lazy-loading and caching of custom fonts.
 */
public class TypefaceCache {
    private static final SimpleArrayMap<String, Typeface> fontCache = new SimpleArrayMap<>();

    public static Typeface loadTypeface(Context c, String fontPath) {
        // Checks and inserts share one lock, so concurrent callers cannot load the same path
        // twice.
        synchronized(fontCache) {
            if (!fontCache.containsKey(fontPath)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(c.getAssets(), String.format("fonts/%s", fontPath));
                    fontCache.put(fontPath, typeface);
                    return typeface;
                }
                catch (RuntimeException ignored) {
                    // A failed load returns null and caches nothing, so the next call with that
                    // path tries the load again.
                    return null;
                }
            }
            return fontCache.get(fontPath);
        }
    }
}
