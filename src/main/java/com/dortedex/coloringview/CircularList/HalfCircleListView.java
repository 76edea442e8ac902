package com.dortedex.coloringview.CircularList;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list whose rows (CircularView) are indented along a half circle; every scroll redraws the
 * rows so each takes the indent of its new position.
 */
public class HalfCircleListView extends ListView {

    public HalfCircleListView(Context context) {
        super(context);
        setDivider(null);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                for (int i = 0; i < getChildCount(); i++)
                    getChildAt(i).invalidate();
            }
        });
    }
}
