package com.dalvetec.rtcroom.viewholder.span;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

/**
 * 扩展带Span的StringBuilder
 */
public class SDSpannableStringBuilder extends SpannableStringBuilder {
	/**
	 * Exclusive on both ends, so text inserted at either edge is not covered by the span.
	 */
	public static final int DEFAULT_FLAG = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

	/**
	 * 附加span
	 *
	 * @param span
	 *            要附带的span
	 * @param text
	 *            要附加的text
	 */
	public void appendSpan(Object span, CharSequence text) {
		appendSpan(span, text, DEFAULT_FLAG);
	}

	/**
	 * 附加span
	 *
	 * @param span
	 *            要附带的span
	 * @param text
	 *            要附加的text
	 * @param flag
	 */
	public void appendSpan(Object span, CharSequence text, int flag) {
		// A null span or null or empty text appends nothing, so no zero-length span is ever set.
		if (span == null || TextUtils.isEmpty(text)) {
			return;
		}

		append(text);
		int endIndex = this.length();
		// The start is taken from the length after appending; appending "abc" to 5 chars spans 5
		// to 8.
		int startIndex = endIndex - text.length();
		setSpan(span, startIndex, endIndex, flag);
	}

	/**
	 * 为已存在的span增加另一个span
	 * 
	 * @param originSpan
	 *            被增加新span的已存在span
	 * @param addSpan
	 *            新增的span
	 */
	public void addSpan(Object originSpan, Object addSpan) {
		addSpan(originSpan, addSpan, DEFAULT_FLAG);
	}

	/**
	 * 为已存在的span增加另一个span
	 * 
	 * @param originSpan
	 *            被增加新span的已存在span
	 * @param addSpan
	 *            新增的span
	 * @param flag
	 */
	public void addSpan(Object originSpan, Object addSpan, int flag) {
		if (addSpan == null || originSpan == null) {
			return;
		}

		// originSpan must already be attached here; otherwise both positions are -1 and setSpan
		// throws.
		int startIndex = this.getSpanStart(originSpan);
		int endIndex = this.getSpanEnd(originSpan);
		this.setSpan(addSpan, startIndex, endIndex, flag);
	}

	/**
	 * 为指定字符串设置span
	 *
	 * @param what
	 * @param start
	 * @param end
	 */
	public void setSpan(Object what, int start, int end) {
		setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * 为指定字符串设置span
	 *
	 * @param what
	 * @param info
	 */
	public void setSpan(Object what, MatcherInfo info) {
		// A null info leaves the text unchanged.
		if (info != null) {
			setSpan(what, info.getStart(), info.getEnd());
		}
	}

}
