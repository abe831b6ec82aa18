/*
 * Spaces the cards of a two-column staggered grid, giving each card a 6 dp top gap, a 12 dp outer
 * edge and a 3 dp inner edge.
 */
package com.quavivan.coupon.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mia.commons.utils.UIUtils;

public class HomeListDecoration extends RecyclerView.ItemDecoration {
    private int middle = UIUtils.dp2px(12);
    private int halfMiddle = UIUtils.dp2px(3);

    public HomeListDecoration(Context context) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The cast requires a StaggeredGridLayoutManager; under any other layout manager this line
        // throws ClassCastException.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        // Only HomeHotProductItemView gets offsets. Other item types keep zero spacing.
        if (view instanceof HomeHotProductItemView) {
            outRect.top = 2 * halfMiddle;
            // Span index 0 gets 12 dp on the left and 3 dp on the right, and span 1 the reverse.
            // The columns therefore sit 3 + 3 = 6 dp apart, matching the top gap.
            if (params.getSpanIndex() % 2 == 0) {
                outRect.left = middle;
                outRect.right = halfMiddle;
            } else {
                outRect.left = halfMiddle;
                outRect.right = middle;
            }
        }

    }
}
