/*
 * Lazily created shared holder for one flag, isCanShowDialog, which starts as true.
 */
package com.dalvetec.voice.modle;

public class GlobalMassage {
    private static GlobalMassage globalMassage;

    public boolean isCanShowDialog = true;


    public static GlobalMassage getInStance() {
        if (globalMassage == null) {
            globalMassage = new GlobalMassage();
        }
        return globalMassage;
    }

}
