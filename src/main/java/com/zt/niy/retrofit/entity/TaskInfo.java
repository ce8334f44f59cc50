/*
 * Lets JavaScript running in a WebView drive native navigation from a task page. toComplete
 * carries @JavascriptInterface, so page script can call it with a jump string once an instance is
 * registered on the WebView. Each recognised string either posts a CountHolder event on the
 * default EventBus and closes the task screen, or starts another activity and then closes it. Any
 * other string does nothing.
 */
package com.zt.niy.retrofit.entity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zt.niy.event.CountHolder;
import com.zt.niy.mvp.view.activity.BindingPhoneActivity;
import com.zt.niy.mvp.view.activity.EditProfileActivity;
import com.zt.niy.mvp.view.activity.InviteActivity;
import com.zt.niy.mvp.view.activity.ShareMomentActivity;
import com.zt.niy.mvp.view.activity.TaskActivity;

import org.greenrobot.eventbus.EventBus;

public class TaskInfo {

    /**
     * Must be a TaskActivity, because every matched branch casts it to call finish; any other
     * Context makes a matched branch throw ClassCastException.
     */
    private Context mContext;

    public TaskInfo(Context pContext) {
        mContext = pContext;
    }

    @JavascriptInterface
    public void toComplete(String jumpUrl) {
        // Cases match the whole string exactly, including case and the embedded space, and a null
        // argument makes the string switch throw NullPointerException.
        switch (jumpUrl) {
            case "ny://ny_uese_makefriends":
                EventBus.getDefault().post(new CountHolder(0));
                ((TaskActivity) mContext).finish();
                break;
            case "ny://ny_ueser_entertainment":
                ((TaskActivity) mContext).finish();
                EventBus.getDefault().post(new CountHolder(2));
                break;
            case "ny://ny_uese_invitefriends":
                mContext.startActivity(new Intent(mContext, InviteActivity.class));
                ((TaskActivity) mContext).finish();
                break;
            case "ny://ny_ueser_editor_Info":
                mContext.startActivity(new Intent(mContext, EditProfileActivity.class));
                ((TaskActivity) mContext).finish();
                break;
            case "ny://ny_ueser_binding_ mobilephone":
                mContext.startActivity(new Intent(mContext, BindingPhoneActivity.class));
                ((TaskActivity) mContext).finish();
                break;
            case "ny://ny_ueser_dynamic":
                mContext.startActivity(new Intent(mContext, ShareMomentActivity.class));
                ((TaskActivity) mContext).finish();
                break;
        }
    }
}
