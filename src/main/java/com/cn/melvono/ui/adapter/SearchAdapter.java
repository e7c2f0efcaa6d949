/*
 * Lists search results with name, time, circular avatar and content. The content is passed,
 * together with the adapter's stored string, to SpannableUtils.StringInterceptionChangeRed for
 * display. Taps on the content area reach the host as child clicks.
 */
package com.cn.melvono.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.SearchBean;
import com.cn.melvono.utils.SpannableUtils;
import com.hjq.image.ImageLoader;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.List;

/**
 * 搜索适配器
 */
public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    public String getString() {
        return string;
    }

    /**
     * Only assigns the field. Rows already on screen change only after they are bound again, for
     * example after notifyDataSetChanged.
     */
    public void setString(String string) {
        this.string = string;
    }

    private String string;

    public SearchAdapter(List<SearchBean> data) {
        super(R.layout.item_box, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {

        // The item's time is formatted with TimeUtil.getFavoriteCollectTime.
        helper.setText(R.id.tv_time,TimeUtil.getFavoriteCollectTime(item.getTime()));
        helper.addOnClickListener(R.id.content);

        helper.setText(R.id.nick_name,item.getName());

        // Reads the stored string at bind time, so it should be set before the data is shown.
        SpannableUtils.StringInterceptionChangeRed((TextView) helper.getView(R.id.tv_content),item.getContest(),string);
        ImageLoader.with(helper.itemView.getContext()).load(item.gettAvatar()).circle().into((ImageView) helper.getView(R.id.head_img));
    }
}
