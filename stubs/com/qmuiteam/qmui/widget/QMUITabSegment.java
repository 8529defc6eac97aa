// Stand-in for QMUI 1.x QMUITabSegment (not in QMUI 2.0.1): a tab strip over a ViewPager.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class QMUITabSegment extends LinearLayout {

    private final Paint indicatorPaint = new Paint();
    private boolean hasIndicator = true;
    /**
     * The normal color stays gray: there is no setter for it here, unlike QMUI's
     * setDefaultNormalColor.
     */
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private TypefaceProvider typefaceProvider;
    private int selected = -1;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        select(selected);
    }

    public void setTypefaceProvider(TypefaceProvider provider) {
        typefaceProvider = provider;
        select(selected);
    }

    public void setupWithViewPager(final ViewPager pager) {
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // Tabs are built once; later adapter changes don't rebuild them, unlike QMUI, which can
        // refresh on adapter changes.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean on = i == index;
            tab.setTextColor(on ? selectedColor : normalColor);
            boolean bold = typefaceProvider != null
                    && (on ? typefaceProvider.isSelectedTabBold() : typefaceProvider.isNormalTabBold());
            tab.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hasIndicator && selected >= 0 && selected < getChildCount()) {
            View tab = getChildAt(selected);
            int h = (int) (2 * getResources().getDisplayMetrics().density);
            indicatorPaint.setColor(selectedColor);
            // The indicator jumps to the selected tab and does not follow the pager's scroll
            // offset as QMUI's does.
            canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    public interface TypefaceProvider {
        boolean isNormalTabBold();

        boolean isSelectedTabBold();
    }
}
