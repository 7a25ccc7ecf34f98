/*
 * Shows four counters of the signed-in user's news statistics. initData requests the counts with
 * the user's cookie. The reply arrives as message 8410 with a bean, or as 8411, which is handled
 * as null and shows a no-network toast. showCounts then fills the four TextViews found in
 * bindViews, so bindViews must have run before a reply arrives.
 */
package com.hw.okm.fragment;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hw.okm.OkmApplication;
import com.hw.okm.R;
import com.hw.okm.base.BaseFragment;
import com.hw.okm.bean.NewsCountBean;
import com.hw.okm.bean.NewsCountData;
import com.hw.okm.error.ErrorMessages;
import com.hw.okm.utils.UserSession;

public class NewsCountFragment extends BaseFragment {

	private TextView newsCountText;
	private TextView totalViewText;
	private TextView newsCount2Text;
	private TextView commentCountText;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.f_news_count, container, false);
	}

	@Override
	public void initView() {

	}

	private void showCounts(NewsCountBean bean) {
		// A null bean stands for a failed request. An error code shows the server's message
		// instead of updating the views.
		if (bean == null) {
			showToast("当前无网络，请稍后再试");
		} else {
			if ("A00000".equals(bean.getError())) {
				NewsCountData data = bean.getData();
				// Appending "" turns the numeric counts into strings, so setText shows the number
				// instead of treating it as a string resource id.
				newsCountText.setText(data.getNewsCount() + "");
				totalViewText.setText(data.getTotalView());
				newsCount2Text.setText(data.getNewsCount2() + "");
				commentCountText.setText(data.getCommentCount() + "");
			} else {
				showToast(ErrorMessages.getErrorMessage(bean.getError(), bean.getMsg()));
			}
		}
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
			case 8410: {
				showCounts((NewsCountBean) msg.obj);
			}
			break;

			case 8411: {
				showCounts(null);
			}
			break;

			default: {
			}
			break;
		}
	}

	@Override
	public void initData() {
		OkmApplication.getApiRequester().getUserNewsCount(UserSession.getUserInfo().getUserCookie(), handler);
	}

	@Override
	public void bindViews(View view) {
		newsCountText = (TextView) view.findViewById(R.id.f_news_count_text);
		totalViewText = (TextView) view.findViewById(R.id.f_total_browse_text);
		newsCount2Text = (TextView) view.findViewById(R.id.f_news_count_text_2);
		commentCountText = (TextView) view.findViewById(R.id.f_total_comment_count_text);
	}
}
