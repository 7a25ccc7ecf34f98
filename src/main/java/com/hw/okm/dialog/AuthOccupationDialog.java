/*
 * Shows a full-screen, bottom-anchored two-column picker: categories on the left through
 * AssortAdapter, and the chosen category's sub-entries on the right through AuthAssortAdapter. The
 * categories field is the shared source both columns index into, so setCategories or
 * selectCategory must be called before any tap or confirm. Picking a category swaps the right
 * column to that category's sub list and resets its selection to the first row. Confirm reads the
 * left position and right index back out of categories and passes the titles to
 * AuthOccupationWriteActivity.setOccupation or AuthCompanyWriteActivity.setIndustry, depending on
 * the host.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.aliyun.demo.R;
import com.hw.okm.activity.AuthCompanyWriteActivity;
import com.hw.okm.activity.AuthOccupationWriteActivity;
import com.hw.okm.adapter.AssortAdapter;
import com.hw.okm.adapter.AuthAssortAdapter;
import com.hw.okm.bean.AuthAssortData;
import com.hw.okm.bean.AuthAssortSubData;
import com.hw.okm.utils.DensityUtils;

import java.util.List;

public class AuthOccupationDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private ImageView closeButton;
    private ListView categoryList;
    private ListView subCategoryList;
    private Button confirmButton;

    private AssortAdapter categoryAdapter;
    private AuthAssortAdapter subCategoryAdapter;

    /**
     * The same list handed to categoryAdapter; left-column positions index into it directly, so it
     * must stay in step with the adapter.
     */
    private List<AuthAssortData> categories;

    public AuthOccupationDialog(@NonNull Context context) {
        super(context, 2131952437);
        this.context = context;

        // 加载自定义布局
        setContentView(2131558863);
        // 设置dialog的宽高为屏幕的宽高
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils.getScreenWidth(context);
        params.height = DensityUtils.getScreenHeight(context);
        getWindow().setAttributes(params);

        initViews();
        bindListeners();

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(2131952436);
    }

    private void bindListeners() {

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == categoryAdapter.getSelectedPosition()) {
                    return;
                }

                categoryAdapter.setSelectedPosition(position);
                categoryAdapter.notifyDataSetChanged();

                // 重置右侧列表
                AuthAssortData data = categories.get(position);
                subCategoryAdapter.setItems(data.getSub());
                // The reset keeps the right index valid for the new list: with row 5 chosen,
                // switching to a category that has three sub-entries would otherwise make confirm
                // call get(5) and throw.
                subCategoryAdapter.setSelectedIndex(0);
                subCategoryAdapter.notifyDataSetChanged();
            }
        });

        subCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == subCategoryAdapter.getSelectedIndex()) {
                    return;
                }

                subCategoryAdapter.setSelectedIndex(position);
                subCategoryAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initViews() {

        closeButton = findViewById(R.id.iv_dialog_auth_occupation_close);
        categoryList = findViewById(R.id.auth_assort_category);
        categoryAdapter = new AssortAdapter(context);
        categoryList.setAdapter(categoryAdapter);

        subCategoryList = findViewById(R.id.auth_assort_subcategory);
        subCategoryAdapter = new AuthAssortAdapter(context);
        subCategoryList.setAdapter(subCategoryAdapter);

        confirmButton = findViewById(R.id.btn_dialog_auth_occupation_submit);

    }

    /**
     * Loads the list and highlights the first category whose title equals category, returning its
     * index so the caller can load that entry's sub list. With no match it returns 0 but leaves
     * the adapter's selection untouched, so 0 may differ from the highlighted row.
     */
    public int selectCategory(List<AuthAssortData> categories, String category) {
        this.setCategories(categories);
        // select
        for (int i = 0; i < categories.size(); i++) {
            AuthAssortData data = categories.get(i);
            if (category.equals(data.getTitle())) {
                categoryAdapter.setSelectedPosition(i);
                categoryAdapter.notifyDataSetChanged();
                return i;
            }
        }
        return 0;
    }

    public void setCategories(List<AuthAssortData> categories) {
        this.categories = categories;
        this.categoryAdapter.setAssortList(categories);
        categoryAdapter.notifyDataSetChanged();
    }

    public void setSubCategories(List<AuthAssortSubData> list) {
        this.subCategoryAdapter.setItems(list);
        subCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Picks the first sub-entry whose subtitle equals item; with no match the adapter keeps its
     * previous index.
     */
    public void setSubCategoriesAndSelect(List<AuthAssortSubData> list, String item) {
        setSubCategories(list);
        // select
        for (int i = 0; i < list.size(); i++) {
            AuthAssortSubData data = list.get(i);
            if (item.equals(data.getSubTitle())) {
                subCategoryAdapter.setSelectedIndex(i);
                subCategoryAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first for every click, so the close button needs no branch.
        dismiss();
        int id = v.getId();

        // 确定
        if (id == R.id.btn_dialog_auth_occupation_submit) {
            if (context instanceof AuthOccupationWriteActivity) {

                // Chained lookups: the left position picks the category, the right index picks one
                // of its sub-entries; that entry's subtitle is the industry and getDescs supplies
                // the occupation text.
                String category = categories.get(categoryAdapter.getSelectedPosition()).getTitle();
                String industry = categories.get(categoryAdapter.getSelectedPosition()).getSub().get(subCategoryAdapter.getSelectedIndex()).getSubTitle();
                String occupation = categories.get(categoryAdapter.getSelectedPosition()).getSub().get(subCategoryAdapter.getSelectedIndex()).getDescs();

                // 字段写回去
                ((AuthOccupationWriteActivity)context).setOccupation(category, industry, occupation);
            } else if (context instanceof AuthCompanyWriteActivity) {
                String category = categories.get(categoryAdapter.getSelectedPosition()).getTitle();
                String industry = categories.get(categoryAdapter.getSelectedPosition()).getSub().get(subCategoryAdapter.getSelectedIndex()).getSubTitle();

                // 字段写回去
                ((AuthCompanyWriteActivity)context).setIndustry(category,industry);
            }
        }

    }

}
