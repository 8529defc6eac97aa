/*
 * Declares a callback that reports a clicked item's position and view.
 */
package com.dalvetec.rtcroom.ui.view;

import android.view.View;

public class EasyLayoutListener {
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
