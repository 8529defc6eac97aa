/*
 * A callback given only an index, returning a boolean.
 */
package com.dalvetec.voice.ui.live.music;

public interface SDSimpleIterateCallback
{

    public boolean next(int index);
}
