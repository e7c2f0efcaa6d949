/*
 * Shows a list of image URLs as swipeable full-screen pages. start packs the list and a page index
 * into the intent, and initData reads them back and drops blank entries. The remaining URLs go to
 * a PagerAdapter that creates one ImageView per page and removes it when the pager releases it.
 * The indicator is tied to the pager before the starting page is chosen.
 */
package com.cn.melvono.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.hjq.image.ImageLoader;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image pager. Empty entries (the publish screens' "add" tile) are left out; a tap
 * closes the viewer.
 */
public class ImageActivity extends MyActivity {

    @BindView(R.id.vp_image_pager)
    ViewPager mViewPager;
    @BindView(R.id.pv_image_indicator)
    PageIndicatorView mIndicatorView;

    /**
     * The extra keys "urls" and "index" used here must match the keys initData reads.
     */
    public static void start(Activity activity, ArrayList<String> urls, int index) {
        activity.startActivity(new Intent(activity, ImageActivity.class)
                .putStringArrayListExtra("urls", urls).putExtra("index", index));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        List<String> urls = new ArrayList<>();
        // Blank entries are skipped, so ["a", "", "b"] gives two pages, with "b" on the second.
        for (String url : getIntent().getStringArrayListExtra("urls")) {
            if (!TextUtils.isEmpty(url)) urls.add(url);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is all that is needed.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setOnClickListener(v -> finish());
                ImageLoader.with(container.getContext()).load(urls.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mIndicatorView.setViewPager(mViewPager);
        // The index defaults to 0 when the extra is absent, and ViewPager clamps an index past the
        // end to the last page.
        mViewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
