/*
 * Base adapter for lists in which every row inflates the same layout id. getView gets a recycled
 * or new row from ViewHolder.get and then hands it to the subclass's convert with the item at that
 * position, so a subclass only binds data. itemActionListener is stored for subclasses to call
 * with an action code that each page defines.
 */
package com.hw.okm.album.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：每行用同一个布局，子类在 convert 里绑定一条数据。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    /**
     * 行内操作回调，action 由各页面自己约定
     */
    public interface OnItemActionListener<T> {
        void onItemAction(T item, int action);
    }

    protected Context context;
    protected List<T> items;
    protected int layoutId;
    protected OnItemActionListener<T> itemActionListener;

    public CommonAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public void setOnItemActionListener(OnItemActionListener<T> itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never calls getItem or getView for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so convert must set every view state on each call. Anything it leaves
        // unset keeps the previous item's value.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item);
}
