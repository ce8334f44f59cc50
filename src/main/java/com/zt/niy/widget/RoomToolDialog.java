/*
 * Bottom tool panel for a chat room, shown as a DialogFragment. Its public fields userRole,
 * countEnabled, screenOpen and callback must be set before it is shown, because onCreateView reads
 * them once to pick labels, icons and which rows appear. Every row tap runs through onClick, which
 * either opens another activity, toggles room state through the RoomManager singleton, asks the
 * callback to flip the public screen, or opens a nested dialog for sending a call-up message.
 * onClick then dismisses the panel whatever was tapped. The nested dialog checks its text, sends
 * it through the Retrofit API and shows a toast on success.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.DressActivity;
import com.zt.niy.mvp.view.activity.OpinionActivity;
import com.zt.niy.mvp.view.activity.RoomManageActivity;
import com.zt.niy.retrofit.ErrorHandler;
import com.zt.niy.retrofit.RetrofitManager;
import com.zt.niy.retrofit.SchedulerTransformer;
import com.zt.niy.retrofit.callback.BaseResponseSubscriber;
import com.zt.niy.room.RoomManager;
import com.zt.niy.room.UserRole;
import com.zt.niy.utils.AppConfig2;

public final class RoomToolDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Implemented by the host to apply the public-screen switch; it receives the requested new
     * state rather than the current one.
     */
    public interface RoomToolListener {
        void screenOpenCallback(boolean screenOpen);
    }

    /**
     * Read in onCreateView, where NORMAL or UNKNOWN hides the host-only rows.
     */
    public UserRole userRole;
    /**
     * These two flags are the current counter and public-screen states. They are only used to
     * choose labels and icons; this panel never changes them itself.
     */
    public boolean countEnabled;
    public boolean screenOpen;
    public RoomToolListener callback;
    private LinearLayout controlLayout, lockAutoLayout, msgCloseLayout, manageLayout;
    private TextView countText, screenOpenText;
    private ImageView screenControlIcon, autoLockIcon;
    /**
     * These views, the edit text and callingDialog belong to the nested call-up dialog and are
     * replaced each time its row is tapped.
     */
    private TextView confirmText, cancelText;
    EditText inputEditText;
    Dialog callingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent theme is set in onCreate because setStyle only takes effect before the
        // fragment's dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is removed before any content is attached, since a window feature cannot be
        // requested after the content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        View rootView = inflater.inflate(R.layout.layout_room_tool, container);
        controlLayout = rootView.findViewById(R.id.ll_control_room_tool);
        lockAutoLayout = rootView.findViewById(R.id.ll_lock_auto_room_tool);
        msgCloseLayout = rootView.findViewById(R.id.ll_msg_close_room_tool);
        manageLayout = rootView.findViewById(R.id.ll_manage_room_tool);
        rootView.findViewById(R.id.ll_dress_room_tool).setOnClickListener(this);
        rootView.findViewById(R.id.ll_call_room_tool).setOnClickListener(this);
        rootView.findViewById(R.id.ll_count_room_tool).setOnClickListener(this);
        rootView.findViewById(R.id.ll_feedback_room_tool).setOnClickListener(this);
        countText = rootView.findViewById(R.id.tv_count_room_tool);
        screenOpenText = rootView.findViewById(R.id.tv_screen_open_room_tool);
        screenControlIcon = rootView.findViewById(R.id.iv_screen_control);
        View vSolid = rootView.findViewById(R.id.v_solid_room_tool);
        autoLockIcon = rootView.findViewById(R.id.iv_auto_lock_room_tool);
        lockAutoLayout.setOnClickListener(this);
        msgCloseLayout.setOnClickListener(this);
        manageLayout.setOnClickListener(this);

        // Labels offer the opposite action: with the counter on, the row reads "close counter",
        // otherwise "open counter"; the public-screen row works the same way.
        if (countEnabled) {
            countText.setText("关闭计数器");
        } else {
            countText.setText("开启计数器");
        }

        if (screenOpen) {
            screenControlIcon.setImageResource(R.drawable.gongjulan_gongpin_kai);
            screenOpenText.setText("关闭公屏");
        } else {
            screenControlIcon.setImageResource(R.drawable.gongjulanbanned);
            screenOpenText.setText("开启公屏");
        }

        // The auto-lock icon reflects RoomManager's live state rather than a field passed in by
        // the caller.
        if (RoomManager.getInstance().isAutoLock()) {
            autoLockIcon.setImageResource(R.drawable.gongjulan_suomai);
        } else {
            autoLockIcon.setImageResource(R.drawable.gongjulan_suomai_off);
        }

        // Ordinary or unknown members lose the control, auto-lock and message-close rows. The
        // divider is made invisible, so it keeps its space. Rows not touched here keep whatever
        // visibility the layout gives them.
        if (userRole == UserRole.NORMAL || userRole == UserRole.UNKNOWN) {

            controlLayout.setVisibility(View.GONE);
            lockAutoLayout.setVisibility(View.GONE);
            msgCloseLayout.setVisibility(View.GONE);
            vSolid.setVisibility(View.INVISIBLE);
        } else {

            controlLayout.setVisibility(View.VISIBLE);
            lockAutoLayout.setVisibility(View.VISIBLE);
            msgCloseLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //设置Dialog的宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, content height, no dimming behind, anchored at the bottom. This is applied
        // in onStart because the dialog's window exists by then.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.0f;    //去掉遮罩
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dress_room_tool:
                startActivity(new Intent(getActivity(), DressActivity.class));
                break;
            case R.id.ll_call_room_tool:
                // Building a new Dialog needs a live activity. If the activity is gone or
                // finishing, the tap only dismisses the panel.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    break;
                }
                // A fresh call-up dialog is built on the activity for every tap, separate from
                // this fragment, so the dismiss at the end of onClick does not close it.
                callingDialog = new Dialog(getActivity(), R.style.dialog_remark);
                //填充对话框的布局
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_send_calling, null);
                inputEditText = inflate.findViewById(R.id.dialog_sendCalling_et);
                confirmText = inflate.findViewById(R.id.dialog_sendCalling_sure);
                cancelText = inflate.findViewById(R.id.dialog_sendCalling_cancel);
                inputEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The length is checked on the trimmed text. Above 20 characters, the last
                        // character of the Editable is removed, so 21 typed become 20. That edit
                        // runs this watcher again, which then finds 20 and stops.
                        String inputText = inputEditText.getText().toString().trim();
                        if (inputText.length() > 20) {
                            s.delete(s.length() - 1, s.length());
                            ToastUtils.showShort("最多可输入20个字符");
                        }
                    }
                });
                confirmText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String inputText = inputEditText.getText().toString().trim();
                        // Blank or whitespace-only input shows a toast and keeps the call-up
                        // dialog open.
                        if (TextUtils.isEmpty(inputText)) {
                            ToastUtils.showShort("请输入召集内容");
                            return;
                        }
                        // The dialog is dismissed before the request goes out. The request carries
                        // the room id, the trimmed text, the device IMEI and AppConfig2.channel,
                        // and is composed with SchedulerTransformer and ErrorHandler before
                        // subscribing; only success shows a toast.
                        callingDialog.dismiss();
                        RetrofitManager.getInstance();
                        String roomId = RoomManager.getInstance().getRoomId();
                        RetrofitManager.createApi()
                                .sendCalling(roomId, inputText, PhoneUtils.getIMEI(), AppConfig2.channel)
                                .compose(new SchedulerTransformer())
                                .compose(new ErrorHandler())
                                .subscribe(new BaseResponseSubscriber() {
                                    @Override
                                    public void success(String response) {
                                        ToastUtils.showShort("召集令发布成功");
                                    }
                                });
                    }
                });
                cancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callingDialog.dismiss();
                    }
                });
                callingDialog.setCancelable(true);
                callingDialog.setContentView(inflate);
                callingDialog.show();
                break;
            case R.id.ll_count_room_tool:
                // The counter and auto-lock toggles are delegated to RoomManager. This panel's
                // labels are not refreshed, because it is dismissed right after.
                RoomManager.getInstance().updateCountOpen();
                break;
            case R.id.ll_feedback_room_tool:
                startActivity(new Intent(getActivity(), OpinionActivity.class));
                break;
            case R.id.ll_lock_auto_room_tool:
                RoomManager.getInstance().autoLock();
                break;
            case R.id.ll_msg_close_room_tool:
                // Passes the flipped value, so with screenOpen true the host is asked to close the
                // public screen.
                callback.screenOpenCallback(!screenOpen);
                break;
            case R.id.ll_manage_room_tool:
                startActivity(new Intent(getActivity(), RoomManageActivity.class));
                break;
        }
        // Runs for every branch, including the early break taken when the activity is gone.
        dismiss();
    }
}
