/*
 * Placeholder fragment that builds no view and ignores every callback and message.
 */
package com.hw.okm.fragment;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hw.okm.base.BaseFragment;

public class EmptyFragment extends BaseFragment {
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Returning null means this fragment supplies no content view.
        return null;
    }

    @Override
    public void dispatchMessage(Message msg) {

    }

    @Override
    public void bindViews(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
