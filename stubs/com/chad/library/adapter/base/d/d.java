// Stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener under its shrunk name
// com.chad.library.adapter.base.d.d: a(adapter, view, position) = onItemClick.
package com.chad.library.adapter.base.d;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface d {
    void a(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
