/*
 * Immutable pair of a start and end offset, stored as given with no check on order or range.
 */
package com.dalvetec.rtcroom.viewholder.span;

/**
 * 一段匹配到的文字在字符串中的位置，end 不包含
 */
public class MatcherInfo {

    private final int start;
    private final int end;

    public MatcherInfo(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
