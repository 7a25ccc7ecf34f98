package com.hw.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class ResizeLayout extends LinearLayout {

	
	
	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	 /**
     * 软键盘是否关闭提交数据是否需要在这种关闭软键盘的情况下执行
     */
    @Override  
    public boolean dispatchKeyEventPreIme(KeyEvent event) {  
        // Handles BACK before the input method sees it. The DOWN is reported to the listener and
        // then passed on through normal dispatch, as is the UP.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getKeyDispatcherState() != null) {  
            if (event.getAction() == KeyEvent.ACTION_DOWN) {  
                if (resizeListener != null) {
                    resizeListener.onResize(true);
                }
                return super.dispatchKeyEventPreIme(event);  
            }  
        }
        return super.dispatchKeyEventPreIme(event);  
    }
  

	private OnResizeListener resizeListener;

	public void setOnResizeListener(OnResizeListener l) {
		this.resizeListener = l;
	}

	public interface OnResizeListener {
		/**
		 * 是否软键盘关闭
		 * 
		 * @param hide
		 *            true:关闭状态
		 */
		void onResize(boolean hide);
	}
}
