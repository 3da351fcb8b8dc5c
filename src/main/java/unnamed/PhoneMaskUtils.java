/*
 * Keeps the first three and last four characters of an 11-character phone number around "****";
 * any other input gives an empty string.
 */
package unnamed;

public class PhoneMaskUtils {

    /**
     * mask 手机号
     * @param phone
     * @return
     */
    public static String maskPhone(String phone) {
        if (phone != null && phone.length() == 11) {
            String left = phone.substring(0, 3);
            String right = phone.substring(7, 11);
            return left + "****" + right;
        }
        return "";
    }
}
