/*
 * Adds a fixed 8 dp gap below every item of a RecyclerView and leaves the other three sides at
 * zero.
 */
package com.quavivan.coupon.module.hometab;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mia.commons.utils.UIUtils;

public class HomeHotListDecoration extends RecyclerView.ItemDecoration {

    /**
     * Converted to pixels once, when the decoration is created.
     */
    private int middle = UIUtils.dp2px(8);

    public HomeHotListDecoration(Context context) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = middle;
    }
}
