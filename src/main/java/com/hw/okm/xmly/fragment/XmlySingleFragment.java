/*
 * Hosts an XmlyFragment as a child under a tappable title and a styled status bar, and links it to
 * MainActivity's page callbacks. bindViews must run before initData, because it finds titleView
 * and creates contentFragment, and initData then uses titleView. Tapping the title scrolls the
 * child list to the top, and a page error passed in through PageCallback stops the child's
 * refresh. Once the view exists, the fragment registers itself as MainActivity's current page and
 * clears the secondary page.
 */
package com.hw.okm.xmly.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.demo.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hw.okm.activity.MainActivity;
import com.hw.okm.base.BaseFragment;
import com.hw.okm.callback.PageCallback;

public class XmlySingleFragment extends BaseFragment implements View.OnClickListener, PageCallback {

    private TextView titleView;
    /**
     * This child receives the scroll and refresh calls, and it is only set in bindViews, so those
     * calls before binding would hit null.
     */
    private XmlyFragment contentFragment;

    @Override
    public void initData() {
        titleView.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindViews(View parentView) {
        titleView = (TextView) parentView.findViewById(R.id.tv_title);
        contentFragment = XmlyFragment.newInstance();

        // replace, rather than add, leaves only this child in R.id.container even if the views are
        // bound again.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container, contentFragment, "xmlyFragment")
                .commit();
    }

    @Override
    public void onPageError() {
        contentFragment.stopRefresh();
    }

    @Override
    public void onPageFinished() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the title is registered with this listener, so this is the only case handled.
            case R.id.tv_title:
                contentFragment.scrollToTop();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The casts below throw ClassCastException if this fragment is hosted by any activity
        // other than MainActivity.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .statusBarView(R.id.status_bar_view)
                .init();
        ((MainActivity) getActivity()).setCurrentPage(this);
        ((MainActivity) getActivity()).setSecondaryPage(null);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_xmly_single, container, false);
    }

    @Override
    public void dispatchMessage(Message msg) {

    }
}
