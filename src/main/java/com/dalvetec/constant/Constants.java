/*
 * Holds one process-wide mutable flag, read and written as a static field.
 */
package com.dalvetec.constant;

public class Constants {

    /**
     * 房间内是否使用摄像头（上麦的主播为 true）
     */
    public static boolean isUseCarmera;
}
