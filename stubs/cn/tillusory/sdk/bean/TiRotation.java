// Stand-in for TiSDK's TiRotation (not served): frame rotation in degrees.
package cn.tillusory.sdk.bean;

public enum TiRotation {
    ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);

    private final int value;

    TiRotation(int value) {
        this.value = value;
    }

    public static TiRotation fromValue(int value) {
        for (TiRotation r : values()) {
            if (r.value == value) {
                return r;
            }
        }
        return ROTATION_0;
    }
}
