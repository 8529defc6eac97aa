/*
 * Pairs a sum with a day, both kept as Strings, so any totals or date handling must parse them
 * first.
 */
package com.dalvetec.voice.modle;

public class RoomTicketModel {
    private String sum;
    private String day;

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
