/*
 * Shows a titled single-choice list with no preselected item and a negative button; the array
 * overload wraps its items with Arrays.asList and delegates.
 */
package unnamed;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Single-choice list dialog with a cancel button. List items show their toString().
 */
public class DialogUtils {

    public static void showListDialog(Context context, List<?> items, String title,
                                      MaterialDialog.ListCallbackSingleChoice callback) {
        // The -1 selects no item at first, and alwaysCallSingleChoiceCallback makes the callback
        // fire as soon as an item is chosen rather than waiting for a button.
        new MaterialDialog.Builder(context)
                .title(title)
                .items(items)
                .itemsCallbackSingleChoice(-1, callback)
                .alwaysCallSingleChoiceCallback()
                .negativeText("取消")
                .show();
    }

    public static void showListDialog(Context context, String[] items, String title,
                                      MaterialDialog.ListCallbackSingleChoice callback) {
        showListDialog(context, Arrays.asList(items), title, callback);
    }
}
