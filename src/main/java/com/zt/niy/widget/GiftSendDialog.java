/*
 * Presents gifts in a RecyclerView with a drop-down filter that switches between all gifts and
 * only gifts priced at 100 or more. Callers fill the public gifts list. The adapter starts empty
 * and is refilled from gifts whenever a filter option is checked, so gifts must be filled before a
 * choice can show anything. Tapping the header opens the filter in a PopupWindow anchored under
 * it. Picking an option updates the title, the two check icons and the adapter data, then closes
 * the popup.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zt.niy.R;
import com.zt.niy.adapter.GiftSendAdapter;
import com.zt.niy.room.ReceiveGift;

import java.util.ArrayList;
import java.util.List;

public final class GiftSendDialog extends Dialog implements View.OnClickListener {
    public GiftSendAdapter adapter;
    /**
     * Full gift list that both filter branches read. The adapter shows either all of it or a
     * subset built on each selection.
     */
    public List<ReceiveGift> gifts = new ArrayList<>();
    private PopupWindow popupWindow;

    private int xOffset;
    private LinearLayout pullDownView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private Context context;

    public GiftSendDialog(Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        setContentView(R.layout.send_gift_layout);
        titleView = findViewById(R.id.tv_name_choose_gift);
        pullDownView = findViewById(R.id.ll_gift_pull_down);
        pullDownView.setOnClickListener(this);
        findViewById(R.id.close_icon).setOnClickListener(this);
        recyclerView = findViewById(R.id.gift_recyclerView);
        adapter = new GiftSendAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        // The popup content is inflated without a parent, so the WRAP_CONTENT sizes below decide
        // its size.
        View view = LayoutInflater.from(this.context).inflate(R.layout.gift_pull_down_layout, null, false);
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // Being focusable and outside-touchable lets a tap outside the popup, or the back key,
        // close the popup instead of reaching the dialog.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        ImageView check0Icon = view.findViewById(R.id.iv_check_0_gift);
        ImageView check1Icon = view.findViewById(R.id.iv_check_1_gift);
        FlowRadioGroup downSelector = view.findViewById(R.id.rg_gift_down_selector);
        // Each selection sets the title and the check icon for the chosen option, replaces the
        // adapter data, and then dismisses the popup whichever option was picked.
        downSelector.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_check_0_gift: {
                    titleView.setText("全部礼物");
                    check0Icon.setVisibility(View.VISIBLE);
                    check1Icon.setVisibility(View.GONE);
                    adapter.replaceData(gifts);
                }
                break;
                case R.id.rb_check_1_gift: {
                    titleView.setText("超过100N币礼物");
                    check0Icon.setVisibility(View.GONE);
                    check1Icon.setVisibility(View.VISIBLE);

                    // only gifts priced at 100 or more
                    List<ReceiveGift> list = new ArrayList<>();
                    for (ReceiveGift gift : gifts) {
                        String price = gift.getGiftPrice();
                        // Gifts with a null or empty price are skipped rather than parsed. E.g.
                        // prices "50", "" and "120" keep only the "120" gift.
                        if (!TextUtils.isEmpty(price)) {
                            int giftPrice = Integer.parseInt(price);
                            if (giftPrice >= 100) {
                                list.add(gift);
                            }
                        }
                    }
                    adapter.replaceData(list);
                }
                break;
            }
            popupWindow.dismiss();
        });

        // Marks the all-gifts option as the starting selection.
        RadioButton checkButton = view.findViewById(R.id.rb_check_0_gift);
        checkButton.setChecked(true);

        // Horizontal shift of the drop-down from its anchor: 12.5 dp converted to pixels for the
        // current screen density.
        xOffset = ConvertUtils.dp2px(12.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 80% of display width, e.g. 720 px becomes 576 px.
        attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_icon:
                dismiss();
                break;
            case R.id.ll_gift_pull_down:
                // The popup opens just below the header view, shifted right by xOffset pixels.
                popupWindow.showAsDropDown(pullDownView, xOffset, 0);
                break;
        }
    }
}
