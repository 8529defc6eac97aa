// Stand-in for the Tencent IM SDK (see com.tencent.imsdk.TIMManager): one user's result (0 = done).
package com.tencent.imsdk.friendship;

public class TIMFriendResult {
    private final String identifier;
    private final int resultCode;

    public TIMFriendResult(String identifier, int resultCode) {
        this.identifier = identifier;
        this.resultCode = resultCode;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return identifier + ":" + resultCode;
    }
}
