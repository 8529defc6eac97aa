/*
 * Lenient number parsing that returns 0 instead of throwing.
 */
package com.dalvetec.utils;

public class StringUtils {

    /**
     * 数字或数字字符串转 int，转不了返回 0
     */
    public static int toInt(Object obj) {
        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }
        try {
            // null turns into "null" and therefore 0; "3.5" also gives 0 because parseInt rejects
            // decimals.
            return Integer.parseInt(String.valueOf(obj).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException | NullPointerException e) {
            // A null string fails at trim and is caught here along with bad formats.
            return 0;
        }
    }
}
