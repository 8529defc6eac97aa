// Stand-in for the Tencent IM SDK (see TIMManager): element kinds the stand-in carries.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Custom
}
