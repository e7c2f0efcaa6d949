/*
 * Grid layout manager that fits its span count to its children and can page a vertical list on a
 * timer. After each completed layout it posts a delayed recount of how many first-child widths or
 * heights fit the list. Once RecyclerView reports changed items, it keeps the list and runs a
 * self-rescheduling runnable on a Handler that smooth-scrolls about one page at a time, summing
 * the distance in slideCountHeight. When that sum passes the estimated content height, it scrolls
 * back to the top and tells the listener. Detaching cancels both pending runnables.
 */
package com.cn.melvono.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LjGridLayoutManager extends GridLayoutManager {

    private static final String TAG = LjGridLayoutManager.class.getName();
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds this manager.
     */
    private Handler handler = new Handler();
    private boolean isLayout = true;
    private  boolean isPageUp =true;//是否可以自动翻页
    /**
     * The literal 0000 is octal zero; getPageUpTime turns 0 into a period of 10000 ms.
     */
    private  int pageUpTime =0000;//翻页时间  

    public LjGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public LjGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public LjGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 是否在布局完成后更新值
     * @param layout
     */
    public void setLayout (boolean layout){
        this.isLayout = layout;

    }

    /**
     * 设置时候可以翻页
     * @param pageUp
     */
    public void setPageUp (boolean pageUp){
        // Only a change from false to true restarts the loop; setting false just makes the next
        // run stop rescheduling.
        boolean wasPageUp = this.isPageUp;
        this.isPageUp = pageUp;
        if (!wasPageUp && pageUp){
            startPageUp();
        }
    }

    /**
     * 翻页的频率
     * @param pageUpTime
     */
    public void setPageUpTime (int pageUpTime){
        this.pageUpTime = pageUpTime;
    }

    public int getPageUpTime(){
        return pageUpTime==0? 10000:pageUpTime;
    }

    /**
     * 开始翻页
     */
    private void startPageUp(){
        handler.removeCallbacks(pageUpRunnable);
        handler.postDelayed(pageUpRunnable,getPageUpTime());
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        // The only place the list reference is set; until RecyclerView calls this, pageUp has no
        // list to scroll.
        this.recyclerView = recyclerView;
        startPageUp();
    }

    /**
     * A list that leaves the window (its screen closed) stops paging; paging starts again when it
     * is attached anew after its items were set.
     */
    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        handler.removeCallbacks(pageUpRunnable);
        handler.removeCallbacks(updateCount);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (recyclerView != null) startPageUp();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!this.isLayout){return;}

        handler.postDelayed(updateCount,200);
    }

    /**
     * 计算出一行可以显示几个
     */
    public void calculate() {
        if (getChildCount() == 0) return;
        View child = getChildAt(0);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        int spanCount = 0;
        if(getOrientation() == VERTICAL) {
            int childLength = child.getWidth() + params.leftMargin + params.rightMargin;
            if(childLength <= 0) return;
            spanCount = getWidth() / childLength;
        }else {
            int childLength = child.getHeight() + params.topMargin + params.bottomMargin;
            if(childLength <= 0) return;
            spanCount = getHeight() / childLength;
        }
        // Returning on an unchanged count matters: setSpanCount requests a new layout, whose
        // completion posts another recount, and that recount stops here. Example: a 1080 px wide
        // list and a 300 px child with 10 px margins on each side give 1080 / 320 = 3 spans; a
        // child wider than the list gives 0, stored as 1.
        if(spanCount == getSpanCount()) return;
        setSpanCount(spanCount == 0 ? 1 : spanCount);
    }

    private Runnable pageUpRunnable = new Runnable() {
        @Override
        public void run() {
            // getPageUpTime maps 0 to 10000, so only a negative period stops the loop here.
            if (getPageUpTime()<=0){return;}
            if (!isPageUp) {return;}
            pageUp();
            startPageUp();
        }
    };
    private Runnable updateCount = new Runnable() {
        @Override
        public void run() {
            calculate();
        }
    };

    private RecyclerView recyclerView;
    private int slideCountHeight;// 已滑动的高度。
    /**
     * 实现自动翻页功能。
     */
    private void pageUp(){
        // run() still reposts after this return, so the check repeats each period until
        // onItemsChanged supplies the list.
        if (recyclerView== null){
            try {

                throw new Exception("如果要使用翻页功能则不能直接加载数据，应通过notifyDataSetChanged 把数据更新过去");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (getOrientation() != VERTICAL){
            try {
                throw new Exception("翻页只暂时只支持垂直翻页，不支持水平翻页。");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 当处于滑动状态时，操作失败直接返回
        if ( recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
        // These guards keep getChildAt(0) non-null and keep the divisions by getSpanCount below
        // away from zero.
        if (getItemCount()==0||getChildCount()==0||getSpanCount()==0){return;}
        View childAt = getChildAt(0);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
        int viewHeight = childAt.getHeight();
        int slideHeight=(viewHeight + layoutParams.topMargin + layoutParams.bottomMargin);
        int slideItemCount = findLastVisibleItemPosition()-findFirstVisibleItemPosition()+1;
        int lineItemCount=0;
        // Example: 3 spans with positions 0 to 8 visible gives 9 items and 9 / 3 − 1 = 2 rows; 2
        // visible items give 2 / 3 = 0 rows, so roll is 0.
        if (getSpanCount() < slideItemCount){
            lineItemCount= slideItemCount /getSpanCount() -1;
        }else {
            lineItemCount = slideItemCount /getSpanCount() ;
        }
        int roll= slideHeight*lineItemCount;
        slideCountHeight+=roll;
        // Estimated content height, with the integer division done last: 200 px rows, 20 items and
        // 3 spans give 200 × 20 / 3 = 1333.
        int itemCountHeight =(viewHeight + layoutParams.topMargin + layoutParams.bottomMargin)*getItemCount()/getSpanCount();
        int remainingHeight=itemCountHeight- slideCountHeight;
        // With 400 px per page the total runs 400, 800, 1200, 1600; at 1600 the remainder is
        // negative, so the list scrolls by −1333 back to the top and the total restarts at 0. The
        // total counts requested scrolls only and is never read back from the view.
        if (remainingHeight<=0){
            roll=0- itemCountHeight;
            slideCountHeight=0;
            if (positionListener!=null){
                positionListener.onRollToBottom();
            }
        }else if (lineItemCount==0){// 已滑到最后，不回到初始位置
            if (positionListener!=null){
                positionListener.onRollToBottom();
            }
        }
        recyclerView.smoothScrollBy(0,roll);
    }

    private RollPositionListener positionListener;
    public void setPositionListener(RollPositionListener positionListener){
        this.positionListener=positionListener;
    }

    public interface RollPositionListener{
        /**
         * 上下滑动监听者。
         */
        void onRollToBottom();
    }
}
