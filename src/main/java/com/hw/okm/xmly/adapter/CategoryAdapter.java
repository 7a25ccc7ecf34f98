/*
 * Lists category names and marks the selected row with a white background, while every other row
 * gets a light gray one. selectedIndex starts at 0, so the first row is highlighted until
 * setSelectedIndex is called. Changing the index or the list does not notify the host, so callers
 * must refresh the view themselves. getSelectedIndex lets callers read the current highlight back.
 */
package com.hw.okm.xmly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.demo.R;
import com.ximalaya.ting.android.opensdk.model.category.Category;

import java.util.List;

/**
 * 分类列表适配器
 */

public class CategoryAdapter extends BaseAdapter {

    private Context context;
    private List<Category> categories;
    /**
     * Compared against each row position; a value outside the list range, such as -1, highlights
     * no row.
     */
    private int selectedIndex;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return (categories == null) ? 0 : categories.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        CategoryViewHolder vh;
        if (convertView == null) {
            // Only one child view is looked up, and its holder is reused for later binds of this
            // row.
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_category, null);
            vh = new CategoryViewHolder();
            vh.nameText = convertView.findViewById(R.id.category_text);
            convertView.setTag(vh);
        } else {
            vh = (CategoryViewHolder) convertView.getTag();
        }
        Category category = categories.get(position);
        //分类名称
        vh.nameText.setText(category.getCategoryName());
        //当前分类背景色
        if(selectedIndex == position) {
            // The background is set in both branches, so a recycled row never keeps an earlier
            // highlight.
            vh.nameText.setBackgroundResource(R.color.white);
        } else {
            vh.nameText.setBackgroundResource(R.color.bg_gray_light);
        }
        return convertView;
    }

    class CategoryViewHolder {
        TextView nameText;
    }
}
