/*
 * Empty outer class whose only member is an empty static nested ListBean.
 */
package com.dalvetec.voice.modle;

public class MicManBean {

    public static class ListBean {
    }
}
