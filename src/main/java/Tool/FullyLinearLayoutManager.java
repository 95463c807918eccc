package Tool;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertical list layout that measures every item, so the RecyclerView is as tall as all its rows
 * together and shows whole inside a ScrollView.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (getOrientation() != VERTICAL) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        measureAll(this, recycler, widthSpec, heightSpec, 1);
    }

    /**
     * Measures the items in rows of span cells (each a span-th of the width) and sets the sum of
     * the row heights, with paddings, margins and decorations, as the layout's measured height.
     */
    static void measureAll(RecyclerView.LayoutManager lm, RecyclerView.Recycler recycler, int widthSpec, int heightSpec, int span) {
        int padW = lm.getPaddingLeft() + lm.getPaddingRight();
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int cellSpec = widthMode == View.MeasureSpec.UNSPECIFIED ? widthSpec
                : View.MeasureSpec.makeMeasureSpec((View.MeasureSpec.getSize(widthSpec) - padW) / span, widthMode);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        Rect decor = new Rect();
        int count = lm.getItemCount();
        int width = 0, height = 0, rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            lm.calculateItemDecorationsForChild(child, decor);
            int h = decor.left + decor.right + p.leftMargin + p.rightMargin;
            int v = decor.top + decor.bottom + p.topMargin + p.bottomMargin;
            child.measure(ViewGroup.getChildMeasureSpec(cellSpec, h, p.width),
                    ViewGroup.getChildMeasureSpec(unspecified, v, p.height));
            width = Math.max(width, child.getMeasuredWidth() + h);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + v);
            if (i % span == span - 1 || i == count - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
            recycler.recycleView(child);
        }
        lm.setMeasuredDimension(View.resolveSize(width * span + padW, widthSpec),
                View.resolveSize(height + lm.getPaddingTop() + lm.getPaddingBottom(), heightSpec));
    }
}
