/*
 * Checks an 18-character ID number in a fixed order: length, digit pattern, two-digit area prefix,
 * embedded birth date, then the weighted check character. Validation stops at the first stage that
 * fails, so the code returned and the message stored always describe the earliest failure.
 */
package com.dalvetec.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 18 位身份证号校验：isCorrect() 为 0 表示正确，否则 getErrMsg() 说明原因
 */
public class IdCardUtil {

    /**
     * One weight for each of the first 17 digits, applied by position.
     */
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11 to get the expected 18th character.
     */
    private static final String CHECK_CODE = "10X98765432";
    /**
     * Each code is wrapped in commas, so the contains check matches only a whole two-digit code
     * and never digits that straddle two entries.
     */
    private static final String AREA = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,";

    private final String idCard;
    private String errMsg = "";

    public IdCardUtil(String idCard) {
        // Trimmed and upper-cased so a lowercase x as the check character passes; null becomes
        // empty and fails the length check.
        this.idCard = idCard == null ? "" : idCard.trim().toUpperCase();
    }

    public int isCorrect() {
        if (idCard.length() != 18) {
            errMsg = "身份证号码应为18位";
            return 1;
        }
        // Passing this guarantees that charAt(i) - '0' lies between 0 and 9 for each of the first
        // 17 characters.
        if (!idCard.matches("\\d{17}[0-9X]")) {
            errMsg = "身份证号码格式错误";
            return 2;
        }
        if (!AREA.contains("," + idCard.substring(0, 2) + ",")) {
            errMsg = "身份证号码地区编码错误";
            return 3;
        }
        // Characters 7 to 14 hold the birth date in yyyyMMdd form.
        if (!isBirthday(idCard.substring(6, 14))) {
            errMsg = "身份证号码出生日期错误";
            return 4;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHT[i];
        }
        // Example: a weighted sum of 200 gives 200 % 11 = 2, so the last character must be X.
        if (CHECK_CODE.charAt(sum % 11) != idCard.charAt(17)) {
            errMsg = "身份证号码校验码错误";
            return 5;
        }
        errMsg = "";
        return 0;
    }

    private boolean isBirthday(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible days, such as a 30th of February, instead of rolling
        // them into the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(s);
            // The date must also lie before now and have a year no earlier than 1900.
            return date.before(new Date()) && Integer.parseInt(s.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }

    public String getErrMsg() {
        return errMsg;
    }
}
