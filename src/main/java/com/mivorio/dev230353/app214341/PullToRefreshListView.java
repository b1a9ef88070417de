/*
 * Uses a ListView as the pullable view and allows a pull when the list is empty or its first row
 * is fully shown at the top.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull to refresh over a list. The list's empty view is set through here.
 */
public final class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new InnerListView(this, context, attrs);
        // The layout's id belongs to this view, not to the list inside it.
        list.setId(View.NO_ID);
        return list;
    }

    @Override
    boolean isReadyForPull() {
        ListView list = refreshableView;
        // An empty list, or one with no children laid out yet, can always be pulled.
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        // The first row must be position 0 with its top not above the list's top padding, so a
        // partly scrolled first row blocks the pull.
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    public void setEmptyView(View emptyView) {
        ((EmptyViewSetter) refreshableView).setEmptyViewDirect(emptyView);
    }
}
