package com.dalvetec.voice.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search page's tag rows: tags wrap under the width given, each row from the left padding, and a scroll gets the rows' height. */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
    @Test
    public void tagsAddedWithoutParamsMeasureTheirRowsInAScroll() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            View tag = new View(RuntimeEnvironment.getApplication());
            tag.setMinimumHeight(20);
            flow.addView(tag);
        }
        flow.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals("three full-width tags, one row of 20 each", 60, flow.getMeasuredHeight());
    }

    @Test
    public void wrappedRowsStartAtTheLeftPadding() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        flow.setPadding(10, 0, 5, 0);
        flow.addView(new View(RuntimeEnvironment.getApplication()));
        flow.addView(new View(RuntimeEnvironment.getApplication()));
        flow.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        assertEquals(10, flow.getChildAt(0).getLeft());
        assertEquals(10, flow.getChildAt(1).getLeft());
    }
}
