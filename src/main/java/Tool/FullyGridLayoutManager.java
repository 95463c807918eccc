package Tool;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical grid layout that measures every item, so the RecyclerView is as tall as all its rows
 * together and shows whole inside a ScrollView.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
        FullyLinearLayoutManager.measureAll(this, recycler, widthSpec, heightSpec, getSpanCount());
    }
}
