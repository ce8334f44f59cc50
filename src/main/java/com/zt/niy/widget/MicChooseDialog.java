/*
 * Bottom sheet for picking one of eight mic seats from a radio group and reporting the choice. The
 * radio listener records the checked button as a seat number from 1 to 8 in selectedMic. The
 * confirm button hands that number to the public listener field and then dismisses. Confirming
 * with nothing picked shows a toast and keeps the dialog open, while cancel just dismisses.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;

public final class MicChooseDialog extends Dialog implements View.OnClickListener {

    /**
     * Public so the caller can set the name label's text; the dialog itself never writes to it.
     */
    public TextView micNameView;

    private Context context;

    /**
     * Zero means no seat has been picked yet; otherwise it holds 1 to 8 as set by the radio group.
     */
    private int selectedMic = 0;

    /**
     * Assigned by the caller after construction; confirm shows an error toast instead of reporting
     * when it is null.
     */
    public MicIndexListener listener;

    public interface MicIndexListener {

        void micIndexClick(int index);
    }

    public MicChooseDialog(Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;

        setContentView(R.layout.layout_bao_up_choose);

        micNameView = findViewById(R.id.tv_bao_name);
        findViewById(R.id.id_cancel_bao_choose).setOnClickListener(this);
        findViewById(R.id.id_confirm_bao_choose).setOnClickListener(this);

        FlowRadioGroup micRadioGroup = findViewById(R.id.rg_choose_bao_up);
        micRadioGroup.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                // Maps each radio button id to its seat number, so rb_choose_mic_3 gives 3. Any
                // other id leaves the previous value unchanged.
                switch (checkedId) {
                    case R.id.rb_choose_mic_1:
                        selectedMic = 1;
                        break;
                    case R.id.rb_choose_mic_2:
                        selectedMic = 2;
                        break;
                    case R.id.rb_choose_mic_3:
                        selectedMic = 3;
                        break;
                    case R.id.rb_choose_mic_4:
                        selectedMic = 4;
                        break;
                    case R.id.rb_choose_mic_5:
                        selectedMic = 5;
                        break;
                    case R.id.rb_choose_mic_6:
                        selectedMic = 6;
                        break;
                    case R.id.rb_choose_mic_7:
                        selectedMic = 7;
                        break;
                    case R.id.rb_choose_mic_8:
                        selectedMic = 8;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        context.getResources().getDisplayMetrics();

        // Full-width, content-height window pinned to the bottom of the screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_cancel_bao_choose) {
            dismiss();
        } else if (id == R.id.id_confirm_bao_choose) {
            int micIndex = selectedMic;
            // Confirm is refused while no seat is chosen. The early return skips dismiss so the
            // user can still pick one.
            if (micIndex == 0) {
                ToastUtils.showLong("请选择麦位!");
                return;
            }
            // With no listener the choice is dropped behind an error toast, but the dialog still
            // closes.
            if (listener == null) {
                ToastUtils.showLong("出现异常!");
            } else {
                listener.micIndexClick(micIndex);
            }
            dismiss();
        }
    }
}
