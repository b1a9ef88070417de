/*
 * A ListView that sends setEmptyView to its owning PullToRefreshListView, while setEmptyViewDirect
 * reaches ListView's own implementation, so the owner can attach the empty view itself without
 * calling back into this override.
 */
package com.mivorio.dev230353.app214341;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InnerListView extends ListView implements EmptyViewSetter {
    final PullToRefreshListView owner;

    public InnerListView(final PullToRefreshListView pullToRefreshListView, final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.owner = pullToRefreshListView;
    }

    /**
     * Overriding with public widens access to the method, which View declares protected, so code
     * outside the view hierarchy can call it.
     */
    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(final View emptyView) {
        this.owner.setEmptyView(emptyView);
    }

    @Override
    public final void setEmptyViewDirect(final View emptyView) {
        super.setEmptyView(emptyView);
    }
}
