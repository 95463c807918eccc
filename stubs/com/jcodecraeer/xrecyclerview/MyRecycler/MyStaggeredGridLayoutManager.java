/*
 * Stand-in for XRecyclerView's MyRecycler.MyStaggeredGridLayoutManager (not served by any registry):
 * a StaggeredGridLayoutManager.
 */
package com.jcodecraeer.xrecyclerview.MyRecycler;

import android.support.v7.widget.StaggeredGridLayoutManager;

public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
