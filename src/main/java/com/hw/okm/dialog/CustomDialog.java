/*
 * Builds a two-button alert dialog from a fixed layout. The constructor looks up the title, both
 * buttons and the divider between them, and the setters fill them in afterwards. Each button
 * setter shows its button and attaches its text, listener and an optional left-side icon. It
 * reveals the divider only when the other button is already visible, so the divider appears once
 * the second button is configured, in either order.
 */
package com.hw.okm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class CustomDialog extends Dialog {
    /**
     * Kept for resource lookups when a button icon is set.
     */
    protected Context context;

    private TextView titleText;

    private TextView leftButton;
    private TextView rightButton;
    private View divider;



    public CustomDialog(Context context) {
        super(context,2131951862);
        this.context=context;
        setContentView(2131558877);


        titleText=findViewById(2131362280);

        leftButton=findViewById(2131362278);
        rightButton=findViewById(2131362282);
        divider=findViewById(2131362279);
    }
    public void setTitle(String title){
        titleText.setText(title);
    }

    /**
     * A null resId leaves any icon set by an earlier call in place, because the compound drawables
     * are not cleared.
     */
    public void setLeftButton(String text, Integer resId,View.OnClickListener listener){
        leftButton.setText(text);
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(View.VISIBLE);
        if(resId!=null){
            leftButton.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(resId),null,null,null);
        }
        // While only one button is configured, the divider keeps whatever visibility the layout
        // gave it.
        if(rightButton.getVisibility()==View.VISIBLE){
            divider.setVisibility(View.VISIBLE);
        }
    }
    public void setRightButton(String text, Integer resId, View.OnClickListener listener){
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
        rightButton.setVisibility(View.VISIBLE);
        if(resId!=null){
            rightButton.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(resId),null,null,null);
        }
        if(leftButton.getVisibility()==View.VISIBLE){
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like setLeftButton but also replaces the button's background with a fixed drawable
     * resource.
     */
    public void setLeftButtonWithBackground(String text, Integer resId,
                                            View.OnClickListener listener){
        leftButton.setText(text);
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setBackgroundResource(2131231237);
        if(resId!=null){
            leftButton.setCompoundDrawablesWithIntrinsicBounds(
                    context.getResources().getDrawable(resId),null,null,null);
        }
        if(rightButton.getVisibility()==View.VISIBLE){
            divider.setVisibility(View.VISIBLE);
        }
    }
}
