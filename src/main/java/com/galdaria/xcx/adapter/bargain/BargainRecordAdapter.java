/*
 * Renders bargain help records as one styled line next to an avatar: who helped, when, how much
 * was cut and the remaining price, with those four values colored. The user id set through
 * setCurrentUserId decides which records are shown under the fixed name 系统.
 */
package com.galdaria.xcx.adapter.bargain;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdaria.xcx.GlideApp;
import com.galdaria.xcx.model.bargain.BargainDetailModel;
import com.galdaria.xcx.utils.DateUtils;
import com.galdaria.xcx.utils.DensityUtils;

import dlzh.jinyu151582020.jy.R;

import java.util.List;

public class BargainRecordAdapter extends BaseQuickAdapter<BargainDetailModel.BargainInfo, BaseViewHolder> {

    private String currentUserId;

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public BargainRecordAdapter(int layoutResId, List<BargainDetailModel.BargainInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainDetailModel.BargainInfo item) {
        SuperTextView recordView = helper.getView(R.id.recordView);
        // TextUtils.equals treats two nulls as equal, so when no current user id is set, records
        // with a null user id count as the user's own.
        boolean isMe = TextUtils.equals(item.getUser_id(), currentUserId);
        // The user's own records, and records without a nickname, both show 系统 in place of a name.
        String nickName = !isMe && !TextUtils.isEmpty(item.getNick_name()) ? item.getNick_name() : "系统";
        // create_time is in seconds; multiplying by 1000L gives milliseconds and keeps the
        // arithmetic in long.
        String createTime = DateUtils.formatTimestamp(item.getCreate_time() * 1000L);
        String msgText = String.format(mContext.getString(R.string.record_msg), nickName, createTime, item.getBargain_price(), item.getBalance_price());
        SpannableString ss = new SpannableString(msgText);
        int color = ContextCompat.getColor(mContext, R.color.bargain_txt_color);

        // The spans assume record_msg starts with the nickname, and places the time after the
        // first 于, the cut amount after the first 了 and the balance after the first 为.
        ss.setSpan(new ForegroundColorSpan(color), 0, nickName.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(color), msgText.indexOf("于") + 1, msgText.indexOf("于") + createTime.length() + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The price spans run one character past the value: for example, 了 at index 10 and price
        // 5.00 give [11, 16).
        ss.setSpan(new ForegroundColorSpan(color), msgText.indexOf("了") + 1, msgText.indexOf("了") + item.getBargain_price().length() + 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(color), msgText.indexOf("为") + 1, msgText.indexOf("为") + item.getBalance_price().length() + 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The line height is set to 25dp before the text is applied.
        recordView.getLeftTextView().setLineHeight(DensityUtils.dp2px(25));
        recordView.setLeftString(ss);

        GlideApp.with(mContext)
                .load(item.getUser_headimg())
                .placeholder(R.drawable.bargain_record)
                .into(recordView.getLeftIconIV());
    }
}
