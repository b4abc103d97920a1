// Stand-in for the recyclerviewdecoration library (not served here): only the members this app calls.
package com.arjinmc.recyclerviewdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Spaces the cells of a grid: marginHorizontal between columns, marginVertical between rows. */
public class RecyclerViewGridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int marginHorizontal;
    private final int marginVertical;

    private RecyclerViewGridSpaceItemDecoration(Builder builder) {
        marginHorizontal = builder.marginHorizontal;
        marginVertical = builder.marginVertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        // Each cell gives up an equal share of the gaps, so all columns stay the same width.
        outRect.left = column * marginHorizontal / spanCount;
        outRect.right = marginHorizontal - (column + 1) * marginHorizontal / spanCount;
        if (position >= spanCount) {
            outRect.top = marginVertical;
        }
    }

    public static class Builder {
        private int marginHorizontal;
        private int marginVertical;

        public Builder(Context context) {
        }

        public Builder marginHorizontal(int px) {
            marginHorizontal = px;
            return this;
        }

        public Builder marginVertical(int px) {
            marginVertical = px;
            return this;
        }

        public RecyclerViewGridSpaceItemDecoration create() {
            return new RecyclerViewGridSpaceItemDecoration(this);
        }
    }
}
