/*
 * Converts between Long amounts counted in hundredths and two-decimal display strings with
 * thousands commas. formatAmount wraps formatWithCommas, turning null into 0 and, after logging,
 * any exception into "0". parseAmount reads such strings back, so "12,345.67" gives 1234567.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

public class AmountUtils {

    public static String formatAmount(final Long value) {
        String fmoney = null;
        Long money = (value == null) ? 0L : value;
        try {
            fmoney = formatWithCommas(money);
        } catch (final Exception e) {
            fmoney = "0";
            Log.e("Fire", "AmountUtils:25行:" + e.toString());
        }
        return fmoney;
    }

    public static String formatWithCommas(final Long source) throws Exception {
        if (!source.toString().matches("\\-?[0-9]+")) {
            throw new Exception("金额格式有误");
        }
        boolean sourceLessThanZero = false;
        String sourceStr = source.toString();
        // The sign is removed so the grouping below sees digits only, and it is put back in front
        // at the end: -5 gives "-0.05".
        if (sourceStr.charAt(0) == '-') {
            sourceStr = sourceStr.substring(1);
            sourceLessThanZero = true;
        }
        final StringBuffer target = new StringBuffer();
        // One or two digits are all fraction and are padded to two places: 5 gives "0.05", 42
        // gives "0.42".
        if (sourceStr.length() == 1) {
            target.append("0.0").append(sourceStr);
        } else if (sourceStr.length() == 2) {
            target.append("0.").append(sourceStr);
        } else {
            final String s = sourceStr.substring(0, sourceStr.length() - 2);
            // The integer digits are read from the right, with a comma before the fourth, seventh
            // and so on, then the buffer is reversed: 1234567 builds "543,21", which becomes
            // "12,345" and then "12,345.67".
            for (int index = 1; index <= s.length(); ++index) {
                if ((index - 1) % 3 == 0) {
                    if (index != 1) {
                        target.append(",");
                    }
                }
                target.append(s.substring(s.length() - index, s.length() - index + 1));
            }
            target.reverse().append(".").append(sourceStr.substring(sourceStr.length() - 2));
        }
        if (sourceLessThanZero) {
            return "-" + target.toString();
        }
        return target.toString();
    }

    public static Long parseAmount(final String amountStr) {
        if (TextUtils.isEmpty(amountStr)) {
            return 0L;
        }
        // Dollar signs, yuan signs and commas are removed, at most two fraction digits are kept
        // and missing ones are padded: "12" and "12." give 1200, "12.3" gives 1230, and "12.345"
        // is cut to 1234. Text left that is not numeric makes Long.valueOf throw
        // NumberFormatException.
        final String usdAmountStr = amountStr.replaceAll("\\$|\\￥|\\,", "");
        final int pointIndex = usdAmountStr.indexOf(".");
        final int length = usdAmountStr.length();
        Long ret = Long.valueOf(0L);
        if (pointIndex == -1) {
            ret = Long.valueOf(usdAmountStr + "00");
        } else {
            if (length - pointIndex >= 3) {
                ret = Long.valueOf(usdAmountStr.substring(0, pointIndex + 3).replace(".", ""));
            } else if (length - pointIndex == 2) {
                ret = Long.valueOf(usdAmountStr.substring(0, pointIndex + 2).replace(".", "") + "0");
            } else {
                ret = Long.valueOf(usdAmountStr.substring(0, pointIndex + 1).replace(".", "") + "00");
            }
        }
        return ret;
    }
}
