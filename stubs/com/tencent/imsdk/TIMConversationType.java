// Stand-in for the Tencent IM SDK (see TIMManager): conversation kinds.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
