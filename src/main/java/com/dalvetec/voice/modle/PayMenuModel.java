/*
 * One payment menu entry holding its pay_name and icon as strings, with no other state or logic.
 */
package com.dalvetec.voice.modle;

public class PayMenuModel {
    private String pay_name;
    private String icon;

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
