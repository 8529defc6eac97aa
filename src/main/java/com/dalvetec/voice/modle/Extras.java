package com.dalvetec.voice.modle;

/**
 * Intent extra key names. Renaming a value stops extras written under the old key from being read.
 */
public interface Extras {

    /**
     * TO：The Extra Data
     */
    String EXTRA_DATA = "data";

    /**
     * TO：The Extra Account
     */
    String EXTRA_ACCOUNT = "account";

    /**
     * TO：The Extra Jump P2P
     */
    String EXTRA_JUMP_P2P = "EXTRA_JUMP_P2P";

    /**
     * TO：The Extra From
     */
    String EXTRA_FROM = "from";

    /**
     * TO：The Extra From Notification
     */
    String EXTRA_FROM_NOTIFICATION = "from_notification";
}
