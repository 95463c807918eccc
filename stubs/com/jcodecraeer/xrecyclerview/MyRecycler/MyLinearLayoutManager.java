/* Stand-in for XRecyclerView's MyRecycler.MyLinearLayoutManager (not served by any registry): a LinearLayoutManager. */
package com.jcodecraeer.xrecyclerview.MyRecycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
