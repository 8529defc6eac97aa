// Stand-in for XDanmuku (not served): the adapter that makes a danmu view for an entity.
package com.orzangleli.xdanmuku;

import android.view.View;

public abstract class XAdapter<M> {

    public abstract View getView(M entity, View convertView);

    public abstract int[] getViewTypeArray();

    public abstract int getSingleLineHeight();
}
