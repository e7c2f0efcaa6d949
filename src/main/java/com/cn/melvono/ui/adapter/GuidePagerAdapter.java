/*
 * Supplies the onboarding pages to a ViewPager. Each page is an item_guide_page view filled with
 * the title and text at the same index of two fixed arrays. The view itself is the page key, so
 * destroyItem can remove it directly.
 */
package com.cn.melvono.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cn.melvono.R;

/**
 * 引导页
 */
public final class GuidePagerAdapter extends PagerAdapter {
    /**
     * TITLES and TEXTS are read at the same position. The page count comes from TITLES, so TEXTS
     * needs an entry for each title.
     */
    private static final String[] TITLES = {"看看身边", "说出来", "一起玩"};
    private static final String[] TEXTS = {
            "在地图上发现附近的人、帖子和话题",
            "发布说说和话题，附近的人都能看到",
            "发起或参加身边的小组活动"};

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated with attachToRoot false and then added by hand, so it is attached
        // once and can be returned as the key.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_guide_page, container, false);
        ((TextView) view.findViewById(R.id.tv_guide_title)).setText(TITLES[position]);
        ((TextView) view.findViewById(R.id.tv_guide_text)).setText(TEXTS[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
