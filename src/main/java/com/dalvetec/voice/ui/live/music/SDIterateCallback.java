/*
 * A callback given each item's index, the item itself and the iterator over the items, returning a
 * boolean.
 */
package com.dalvetec.voice.ui.live.music;

import java.util.Iterator;

public interface SDIterateCallback<T>
{

    public boolean next(int index, T item, Iterator<T> it);
}
