/*
 * Declares PayBusiness with one public no-argument method, startPay, returning nothing.
 */
package com.dalvetec.voice.pay;

public class PayBusiness {
    public void startPay(){
    }
}
