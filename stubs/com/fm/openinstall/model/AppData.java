// Stand-in for OpenInstall's AppData (not served): no channel, no data.
package com.fm.openinstall.model;

public class AppData {

    public String getChannel() {
        return "";
    }

    public String getData() {
        return "";
    }
}
