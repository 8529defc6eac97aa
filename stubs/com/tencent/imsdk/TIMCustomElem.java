// Stand-in for the Tencent IM SDK (see TIMManager): a custom element, its data sent as UTF-8 text.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
