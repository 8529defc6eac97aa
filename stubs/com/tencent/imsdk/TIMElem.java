// Stand-in for the Tencent IM SDK (see TIMManager): one element of a message.
package com.tencent.imsdk;

public class TIMElem {
}
