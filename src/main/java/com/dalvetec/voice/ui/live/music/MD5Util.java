/*
 * Returns the lowercase hex MD5 digest of a string, or null when the MD5 algorithm is unavailable.
 * The 16 digest bytes always give 32 characters.
 */
package com.dalvetec.voice.ui.live.music;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static String MD5(String s) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on it.
            messageDigest.update(s.getBytes());
            byte[] encryption = messageDigest.digest();
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < encryption.length; i++) {
                // This pads bytes below 0x10 with a leading zero. For example, 0x0a gives "a",
                // which is written as "0a".
                if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
                    stringBuffer.append("0").append(Integer.toHexString(0xff & encryption[i]));
                } else {
                    stringBuffer.append(Integer.toHexString(0xff & encryption[i]));
                }
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

    }
}
