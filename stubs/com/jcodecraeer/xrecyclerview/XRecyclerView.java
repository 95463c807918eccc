/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview, not served by any registry): a RecyclerView
 * that wraps the app's adapter and puts one refresh header row at adapter position 0, so the app's rows
 * sit at positions 1..n (the app reads its list at position - 1). The header holds a progress bar that
 * shows only while refreshing.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps the app's adapter so one refresh header row sits at position 0, and forwards the app
 * adapter's change notices shifted by one. Unlike XRecyclerView, it adds no load-more footer row
 * and has no pull gesture or loading listener, so the item count is always the app's count plus
 * one.
 */
public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int HEADER_COUNT = 1;

    private final FrameLayout refreshHeader;
    private final ProgressBar refreshProgress;
    private Adapter inner;
    private WrapAdapter wrap;

    /** Forwards the app adapter's changes to the wrapper, shifted past the header. */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrap.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrap.notifyItemRangeChanged(positionStart + HEADER_COUNT, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrap.notifyItemRangeChanged(positionStart + HEADER_COUNT, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrap.notifyItemRangeInserted(positionStart + HEADER_COUNT, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrap.notifyItemRangeRemoved(positionStart + HEADER_COUNT, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (int i = 0; i < itemCount; i++) {
                wrap.notifyItemMoved(fromPosition + HEADER_COUNT + i, toPosition + HEADER_COUNT + i);
            }
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new FrameLayout(context);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshProgress = new ProgressBar(context);
        refreshProgress.setVisibility(View.GONE);
        refreshHeader.addView(refreshProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) {
            inner.unregisterAdapterDataObserver(dataObserver);
        }
        inner = adapter;
        wrap = new WrapAdapter();
        super.setAdapter(wrap);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    /** Shows (true) or hides (false) the refresh header's progress bar. */
    public void setRefreshing(boolean refreshing) {
        // Only shows or hides the bar. XRecyclerView's setRefreshing(true) also calls the loading
        // listener's onRefresh, and this stub never does.
        refreshProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return position < HEADER_COUNT ? TYPE_REFRESH_HEADER : inner.getItemViewType(position - HEADER_COUNT);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new ViewHolder(refreshHeader) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= HEADER_COUNT) {
                inner.onBindViewHolder(holder, position - HEADER_COUNT);
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + HEADER_COUNT;
        }

        /** The header spans every column of a staggered grid. */
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (holder.getItemViewType() == TYPE_REFRESH_HEADER
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
