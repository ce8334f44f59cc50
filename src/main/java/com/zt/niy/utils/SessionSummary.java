/*
 * Holds a serializable summary of message sessions: a count, an unread message count, the last
 * time and content, and the recent contacts and their ids. It has only getters and setters, and
 * every field stays zero or null until set.
 */
package com.zt.niy.utils;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;
import java.util.List;

/**
 * 摘要
 */
public final class SessionSummary implements Serializable {

    public int getCount() {
        return count;
    }

    public int getUnReadMessage() {
        return unReadMessage;
    }

    public void setUnReadMessage(int unReadMessage) {
        this.unReadMessage = unReadMessage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int count;

    // 未读消息数
    private int unReadMessage;

    // 时间
    private long lastTime;

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    // 消息
    private String lastContent;

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    // 会话内容
    private List<RecentContact> recentContacts;

    /**
     * The getters return the stored lists themselves, so changes made through them alter this
     * summary.
     */
    public List<RecentContact> getRecentContacts() {
        return recentContacts;
    }

    public void setRecentContacts(List<RecentContact> recentContacts) {
        this.recentContacts = recentContacts;
    }

    // ids
    private List<String> contactIds;

    public List<String> getContactIds() {
        return contactIds;
    }

    public void setContactIds(List<String> contactIds) {
        this.contactIds = contactIds;
    }
}
