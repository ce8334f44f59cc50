package com.zt.niy.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.niy.R;
import com.zt.niy.retrofit.entity.DynamicRecomment;

import java.util.List;

/**
 * Shows "name:content" for a comment on a post, or "name 回复 target:content" for a reply to a
 * comment.
 */
public class ReplyAdapter extends BaseQuickAdapter<DynamicRecomment, BaseViewHolder> {

	public ReplyAdapter(List<DynamicRecomment> data) {
		super(R.layout.layout_reply_item, data);
	}

	@Override
	public void convert(BaseViewHolder helper, DynamicRecomment item) {
		// 用户对动态评论
		if (TextUtils.isEmpty(item.getRecommentId())) {
			if (item.getUserInfo() == null) {
				// With no author, the row is cleared.
				helper.setText(R.id.tv_reply_item, "");
				return;
			}
			helper.setText(R.id.tv_reply_item,
					item.getUserInfo().getNickName() + ":" + item.getReplayContent());
		} else {
			// 用户对评论进行回复
			if (item.getUserInfo() == null || item.getBeUserInfo() == null) {
				// A reply needs both the author and the replied-to user, or the row is cleared.
				helper.setText(R.id.tv_reply_item, "");
				return;
			}
			helper.setText(R.id.tv_reply_item,
					item.getUserInfo().getNickName()
							+ " 回复 "
							+ item.getBeUserInfo().getNickName()
							+ ":" + item.getReplayContent());
		}
	}

}
