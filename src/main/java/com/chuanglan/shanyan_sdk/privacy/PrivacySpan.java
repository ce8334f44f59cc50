/*
 * Builds the consent sentence shown in a privacy TextView, turns each 《…》 title into a clickable
 * span, places the checkbox container, and opens a protocol page when a title is tapped.
 * setPrivacyText is the static entry point. It reads prefixes, a suffix and a gravity flag from
 * UiConfigManager's config and composes the text. It then attaches one PrivacySpan per bracketed
 * title and picks margins and RelativeLayout rules from the -1 sentinels for the top and left
 * offsets. Each span remembers only where its 《 starts, so the title it covers is resolved from
 * the view's text at click time.
 */
package com.chuanglan.shanyan_sdk.privacy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.SdkGlobals;
import com.chuanglan.shanyan_sdk.callback.MarkerCallback;
import com.chuanglan.shanyan_sdk.util.DisplayUtil;
import com.chuanglan.shanyan_sdk.util.OperatorUtil;
import com.chuanglan.shanyan_sdk.util.StringUtil;
import com.chuanglan.shanyan_sdk.view.CTCCPrivacyProtocolActivity;

/**
 * Each instance covers one 《…》 title but stores all three names and URLs, because which title it
 * covers is only decided in onClick.
 */
public final class PrivacySpan extends ClickableSpan {

    /**
     * 隐私协议 -- 文本点击时的Span
     */

    private Context context;

    /**
     * Offset of this span's 《 in the TextView text; onClick searches for the closing 》 from here.
     */
    private int start;

    private String mainName;
    private String secondName;
    private String thirdName;
    private String mainUrl;
    private String secondUrl;
    private String thirdUrl;
    /**
     * Link color from defaultColor; the rest of the sentence uses finalPrivacyColor instead.
     */
    private int color;
    private String tag;

    /**
     * checkroot_top_height and iv_Left_marginleft are dp values where -1 means unset;
     * text_marginBottom (dp) is applied only when the top offset is unset.
     */
    public static void setPrivacyText(final Context context, TextView mTvPrivacy, String mainName, String secondName, String thirdName, final String mainUrl, final String secondUrl, final String thirdUrl, int defaultColor, final int finalPrivacyColor, final View finalCheckboxRootView, int checkroot_top_height, int text_marginBottom, int iv_Left_marginleft, String tag) {
        final String operatorName = OperatorUtil.getOperatorName(context);
        String zidingyi3 = "";
        String zidingyi4 = "";
        String privacyText;
        a_2 wi = UiConfigManager.getInstance(context).getConfig();
        // Default wording is used only when all four custom pieces are empty; e.g. names "A", "B",
        // empty third and operator "X" give "同意《A》和《B》并授权X获取本机号码".
        if (StringUtil.isEmpty(wi.privacyPrefix) && StringUtil.isEmpty(wi.secondPrefix) && StringUtil.isEmpty(wi.thirdPrefix) && StringUtil.isEmpty(wi.privacySuffix)) {
            privacyText = "同意《" + mainName + "》" + (StringUtil.isNotEmpty(secondName) ? ("和《" + secondName + "》") : zidingyi3) + (StringUtil.isNotEmpty(secondName) && StringUtil.isNotEmpty(thirdName) ? ("、《" + thirdName + "》") : zidingyi4) + "并授权" + operatorName + "获取本机号码";
        } else {
            String zidingyi1 = StringUtil.isNotEmpty(secondName) ? (wi.secondPrefix + "《" + secondName + "》") : zidingyi3;
            // The third title appears only when the second also exists, so a third name without a
            // second is dropped.
            String zidingyi2 = StringUtil.isNotEmpty(secondName) && StringUtil.isNotEmpty(thirdName) ? (wi.thirdPrefix + "《" + thirdName + "》") : zidingyi4;
            privacyText = wi.privacyPrefix + "《" + mainName + "》" + zidingyi1 + zidingyi2 + wi.privacySuffix;
        }
        // With no 《 there is nothing to make clickable, so plain text is set and the layout is
        // left untouched.
        if (!privacyText.contains("《")){
            mTvPrivacy.setText(privacyText);
            return;
        }
        SpannableStringBuilder mSpannable = new SpannableStringBuilder(privacyText);
        int index = 0;
        // Each pass spans one pair including both brackets and resumes after the 》; for
        // "同意《A》和《B》" the spans are [2,5) and [6,9). An unmatched 《 makes end 0 and stops the
        // loop.
        while (privacyText.indexOf("《", index) != -1) {
            int start = privacyText.indexOf("《", index);
            int end = privacyText.indexOf("》", start) + 1;
            if (end == 0)
                break;
            index = end;
            if (end >= start)
                mSpannable.setSpan(new PrivacySpan(context, start,
                        mainName, secondName, thirdName, mainUrl, secondUrl, thirdUrl, defaultColor, tag), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        final float checkroot_top_position = checkroot_top_height;
        final float privacy_text_marginLeft = iv_Left_marginleft;
        // Width and height are forced to WRAP_CONTENT before the params are copied, so the
        // MarginLayoutParams copy inherits them.
        final ViewGroup.LayoutParams params = finalCheckboxRootView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams margin;
        margin = new ViewGroup.MarginLayoutParams(params);
        // dpToPx rounds to the nearest pixel: 10dp at density 2.75 gives (int)(27.5+0.5) = 28.
        int finalCheckroot_top_position = dpToPx(context, checkroot_top_position);//顶部距离
        final int finalText_marginBottom = dpToPx(context, text_marginBottom);//底部距离
        int finalIv_Left_marginleft = dpToPx(context, privacy_text_marginLeft);//左侧距离
        // The -1 sentinels are checked on the dp values, before conversion; a bottom margin is
        // used only when no top offset anchors the view to the parent's top.
        if (privacy_text_marginLeft == -1 && checkroot_top_position == -1) {
            margin.setMargins(0, 0, 0, finalText_marginBottom);
        } else if (privacy_text_marginLeft != -1 && checkroot_top_position == -1) {
            margin.setMargins(finalIv_Left_marginleft, 0, 0, finalText_marginBottom);
        } else if (privacy_text_marginLeft == -1 && checkroot_top_position != -1) {
            margin.setMargins(0, finalCheckroot_top_position, 0, 0);
        } else if (privacy_text_marginLeft != -1 && checkroot_top_position != -1) {
            margin.setMargins(finalIv_Left_marginleft, finalCheckroot_top_position, 0, 0);
        }
        // The new params keep the margins set above, but every branch below replaces the left and
        // right margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        if (privacy_text_marginLeft == -1 && checkroot_top_position == -1) {
            // Without a left offset the view gets fixed 40dp left and 60dp right margins and is
            // centered horizontally.
            layoutParams.leftMargin = DisplayUtil.dip2px(context, 40);
            layoutParams.rightMargin = DisplayUtil.dip2px(context, 60);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (privacy_text_marginLeft != -1 && checkroot_top_position == -1) {
            // A given left offset is used for both sides and the view is aligned to the parent's
            // left edge.
            layoutParams.leftMargin = DisplayUtil.dip2px(context, privacy_text_marginLeft);
            layoutParams.rightMargin = DisplayUtil.dip2px(context, privacy_text_marginLeft);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (privacy_text_marginLeft == -1 && checkroot_top_position != -1) {
            layoutParams.leftMargin = DisplayUtil.dip2px(context, 40);
            layoutParams.rightMargin = DisplayUtil.dip2px(context, 60);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (privacy_text_marginLeft != -1 && checkroot_top_position != -1) {
            layoutParams.leftMargin = DisplayUtil.dip2px(context, privacy_text_marginLeft);
            layoutParams.rightMargin = DisplayUtil.dip2px(context, privacy_text_marginLeft);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        finalCheckboxRootView.setLayoutParams(layoutParams);
        // LinkMovementMethod routes taps to each span's onClick; the transparent highlight hides
        // the pressed background.
        mTvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPrivacy.setTextColor(finalPrivacyColor);
        mTvPrivacy.setHighlightColor(Color.TRANSPARENT);
        if (wi.privacyGravityLeft) {
            mTvPrivacy.setGravity(Gravity.LEFT);
        } else {
            mTvPrivacy.setGravity(Gravity.CENTER);
        }
        mTvPrivacy.setText(mSpannable);
    }

    /**
     * Private constructor, so spans are only created by setPrivacyText with the offset of their 《.
     */
    private PrivacySpan(Context context, int start, String mainName, String secondName, String thirdName, String mainUrl, String secondUrl, String thirdUrl, int color, String tag) {
        this.context = context;
        this.start = start;
        this.mainName = mainName;
        this.secondName = secondName;
        this.thirdName = thirdName;
        this.mainUrl = mainUrl;
        this.secondUrl = secondUrl;
        this.thirdUrl = thirdUrl;
        this.color = color;
        this.tag = tag;
    }

    /**
     * Converts dp to pixels using the display density, adding 0.5 before truncation to round.
     */
    private static int dpToPx(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    @Override
    public final void onClick(View widget) {
        // The title is cut from the widget's current text between start+1 and the next 》, so that
        // text must stay as set. Names are compared in the order main, second, third, so if two
        // names are equal the earlier one's URL wins.
        if (widget instanceof TextView) {
            String string = ((TextView) widget).getText().toString();
            int endIndex = string.indexOf("》", start);
            String linkText = string.substring(start + 1, endIndex);
            if (linkText.equals(mainName)) {
                if (SdkGlobals.markerCallback != null) {
                    MarkerCallback callback = SdkGlobals.markerCallback;
                    new StringBuilder().append(mainName);
                }
                // FLAG_ACTIVITY_NEW_TASK is needed when the stored context is not an Activity; the
                // page receives the URL and title as the "url" and "title" extras.
                Intent intent1 = new Intent(context, com.chuanglan.shanyan_sdk.view.CTCCPrivacyProtocolActivity.class);
                intent1.putExtra("url", mainUrl);
                intent1.putExtra("title", mainName);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } else if (linkText.equals(secondName)) {
                if (SdkGlobals.markerCallback != null) {
                    MarkerCallback callback = SdkGlobals.markerCallback;
                    new StringBuilder().append(secondName);
                }
                Intent intent1 = new Intent(context, CTCCPrivacyProtocolActivity.class);
                intent1.putExtra("url", secondUrl);
                intent1.putExtra("title", secondName);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } else if (linkText.equals(thirdName)) {
                if (SdkGlobals.markerCallback != null) {
                    MarkerCallback callback = SdkGlobals.markerCallback;
                    new StringBuilder().append(thirdName);
                }
                Intent intent1 = new Intent(context, CTCCPrivacyProtocolActivity.class);
                intent1.putExtra("url", thirdUrl);
                intent1.putExtra("title", thirdName);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The super call sets the default link color and underline; both are then replaced with
        // the stored color and no underline, and any shadow is cleared.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }

}
