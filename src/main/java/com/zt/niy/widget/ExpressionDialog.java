/*
 * Bottom-anchored, full-width dialog hosting a RoomExpressionLayout; a picked expression is
 * relayed as its two strings to the public listener, after which the dialog closes. The
 * transparent style is set in onCreate and the view and callback in onCreateView. The window size,
 * gravity and zero dim are set in onStart, once the dialog window exists.
 */
package com.zt.niy.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zt.niy.R;

public final class ExpressionDialog extends DialogFragment {
    /**
     * Assign before showing; while it is null, picks are ignored and the dialog stays open.
     */
    public ExpressionSelectListener listener;
    
    private RoomExpressionLayout expressionLayout;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for the transparent theme to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialog);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去除 Dialog 默认的 Title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置点击外部 取消dialog
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.layout_room_expression_dialog, container);
        
        expressionLayout = view.findViewById(R.id.rel_room_expression_dialog);
        expressionLayout.setCallback(new RoomExpressionLayout.ExpressionSelectListener() {
            @Override
            public void onExpressionSelected(String str, String str2) {
                if (listener != null) {
                    listener.expressionItemClick(str, str2);
                    dismiss();
                }
                
            }
        });
        return view;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width at the bottom of the screen, and zero dim keeps the room behind fully
        // visible.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.0f;//设置背景透明度
        window.setGravity(Gravity.BOTTOM);//设置重力
        window.setAttributes(params);
    }
    
    public interface ExpressionSelectListener {
        void expressionItemClick(String str, String str2);
    }
}
