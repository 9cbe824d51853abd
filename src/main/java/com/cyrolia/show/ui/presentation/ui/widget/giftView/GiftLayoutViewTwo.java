/*
 * Shows a list of gifts as swipeable pages of grids, with a row of dots beneath that marks the
 * current page, and tracks one selected gift across all pages. Calling setGiftDatas clears the
 * children and rebuilds everything in order. initData splits the list into pages of row times
 * column gifts, initViewPager builds one GridView and adapter per page, initPointLayout adds one
 * dot per page, and setData attaches the pager and keeps the dots in step with swipes. Taps arrive
 * in onItemClick, which treats mCurrentPage as the tapped page and keeps the selection in
 * mSelectPage and mSelectPosition.
 */
package com.cyrolia.show.ui.presentation.ui.widget.giftView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.gift.Gift;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：分页选择礼物的自定义控件，底部带小圆点指示器<br>
 */
@NBSInstrumented
public class GiftLayoutViewTwo extends RelativeLayout implements AdapterView.OnItemClickListener {
    //默认横向几列
    private final static int DEFUALT_COLUMN = 4;
    //默认纵向几行
    private final static int DEFUALT_ROW = 2;
    //默认小圆点之间的margin
    private final static int DEFUALT_POINT_MARGIN = 5;
    //默认Item的padding
    private final static int DEFUALT_ITEM_PADDING = 0;
    //默认小圆点正常状态src
    private final static int DEFUALT_SRC_NORMOL = R.drawable.ic_page_indicator;
    //默认小圆点选中状态src
    private final static int DEFUALT_SRC_SELECT = R.drawable.ic_page_indicator_focused;

    private Context mContext;
    private ViewPager mViewPager;
    //小圆点指示器的容器
    private LinearLayout mPointLayout;
    /**
     * Holds only the grid built last in initViewPager; the pages themselves live in mPageViews.
     */
    private GridView view;
    //ViewPager页面展示礼物
    private ArrayList<View> mPageViews;
    //小圆点指示器的集合
    private ArrayList<ImageView> mPointViews;
    /**
     * One adapter per page, at the same index as in mGiftPagekeys and mPageViews, so onItemClick
     * can reach any page's adapter by its page number.
     */
    private ArrayList<GiftGridViewAdapterTwo> mAdapters;
    //所有礼物数据
    private List<Gift> mGiftAllKeys;
    //按页拆分后的礼物数据
    private List<List<Gift>> mGiftPagekeys;
    //纵向行数
    private int mRow = DEFUALT_ROW;
    //横向列数
    private int mColumn = DEFUALT_COLUMN;
    //小圆点间隔
    private int mPointMargin = DEFUALT_POINT_MARGIN;
    //单个标签的padding
    private int mItemPadding = DEFUALT_ITEM_PADDING;
    //小圆点普通状态
    private int mPointNorSrc = DEFUALT_SRC_NORMOL;
    //小圆点选中状态
    private int mPointSelectSrc = DEFUALT_SRC_SELECT;
    //展示礼物总页数
    private int mPages = 0;
    //每一页中的礼物总数量
    private int mPageTotalEmotion;
    //选中礼物所在的页和位置，-1表示未选中
    private int mSelectPage = -1;
    /**
     * Index within the selected page's list; it means something only while mSelectPage is not -1,
     * and onItemClick always sets or clears the two together.
     */
    private int mSelectPosition = -1;
    /**
     * Page the pager shows now, kept by the page-change listener; onItemClick treats it as the
     * page of the tapped cell.
     */
    private int mCurrentPage;

    private RelativeLayout.LayoutParams mViewpagerLayoutParams;
    private RelativeLayout.LayoutParams mPointLayoutParams;

    /**
     * Told after every accepted tap whether a gift is now selected.
     */
    private GiftClickListener mGiftClickListener;

    /**
     * When false, taps are ignored; initViewPager sets it back to true on every reload, and
     * GiftClick can turn it off.
     */
    private boolean ifClick;

    /**
     * Skips initAttr, so rows, columns, dot images and spacings keep their defaults.
     */
    public GiftLayoutViewTwo(Context context) {
        super(context);
        mContext = context;
    }

    public GiftLayoutViewTwo(final Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化参数
        initAttr(context, attrs);
    }

    public GiftLayoutViewTwo(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    /**
     * Falls back to the defaults for missing attributes. A missing margin or padding yields the
     * raw default as pixels, because getDimension returns the default unchanged, while a given
     * dimension arrives converted to pixels. The TypedArray is recycled once it has been read.
     */
    private void initAttr(final Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.face_style);
        mRow = tArray.getInteger(R.styleable.face_style_face_row, DEFUALT_ROW);
        mColumn = tArray.getInteger(R.styleable.face_style_face_column, DEFUALT_COLUMN);
        mPointSelectSrc = tArray.getResourceId(R.styleable.face_style_face_point_select_src, DEFUALT_SRC_SELECT);
        mPointNorSrc = tArray.getResourceId(R.styleable.face_style_face_point_normal_src, DEFUALT_SRC_NORMOL);
        mPointMargin = (int) tArray.getDimension(R.styleable.face_style_face_point_margin, DEFUALT_POINT_MARGIN);
        mItemPadding = (int) tArray.getDimension(R.styleable.face_style_face_item_padding, DEFUALT_ITEM_PADDING);
        tArray.recycle();
    }

    /**
     * 设置所有礼物数据，并用新数据重新初始化控件
     *
     * @param gifts
     */
    public void setGiftDatas(List<Gift> gifts) {
        // A null list is ignored and the current pages stay. Any other list replaces them, and
        // removeAllViews drops the old pager and dots so a second call does not stack new ones on
        // top.
        if (null != gifts) {
            //传值进新的礼物集
            this.mGiftAllKeys = gifts;
            //防止加载多次
            removeAllViews();
            //初始化
            initView();
        }
    }

    public void setGiftSelectChangeListener(GiftClickListener giftClickListener) {
        this.mGiftClickListener = giftClickListener;
    }

    /**
     * Returns null while nothing is selected; otherwise it looks the gift up by page and position
     * in the split lists.
     */
    public Gift getSelectedGift() {
        if (mSelectPage == -1) {
            return null;
        } else {
            return mGiftPagekeys.get(mSelectPage).get(mSelectPosition);
        }
    }

    /**
     * Lint flags literal ids; 1 and 2 only need to differ so that the pager's ABOVE rule can name
     * the dot row.
     */
    @SuppressLint("ResourceType")
    private void initView() {
        mViewPager = new ViewPager(mContext);
        mPointLayout = new LinearLayout(mContext);
        mViewPager.setId(1);
        mPointLayout.setId(2);
        //ViewPager布局设置 宽→ 填铺父容器，高度为包裹内容
        mViewpagerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        //小圆点容器布局设置    宽→ 填铺父容器，高度为包裹内容
        mPointLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The pager sits above the dot row, which is pinned to the bottom, so the dots stay
        // visible under the grids.
        mViewpagerLayoutParams.addRule(RelativeLayout.ABOVE, mPointLayout.getId());
        mPointLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        addView(mPointLayout, mPointLayoutParams);
        addView(mViewPager, mViewpagerLayoutParams);
        mPointLayout.setOrientation(LinearLayout.HORIZONTAL);
        mPointLayout.setGravity(Gravity.CENTER);
        // Order matters: the views below need mGiftPagekeys and mPages from initData, and setData
        // needs the dots from initPointLayout to light the first one.
        initData();
        initViewPager();
        initPointLayout();
        setData();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        mPageViews = new ArrayList<>();
        ifClick = true;
        mAdapters = new ArrayList<>();
        if (null != mGiftPagekeys && mGiftPagekeys.size() > 0) {
            // Builds one grid per page. Every grid shares this view as its click listener, so the
            // tap handler relies on mCurrentPage rather than the listener to tell pages apart.
            for (int i = 0; i < mGiftPagekeys.size(); i++) {
                view = new GridView(mContext);
                //每一页的adapter
                GiftGridViewAdapterTwo mAdapter = new GiftGridViewAdapterTwo(mContext,
                        mGiftPagekeys.get(i), mItemPadding);
                view.setAdapter(mAdapter);
                mAdapters.add(mAdapter);
                //初始化GridView和Item点击事件
                view.setOnItemClickListener(this);
                view.setNumColumns(mColumn);
                view.setBackgroundColor(Color.TRANSPARENT);
                //HorizontalSpacing
                view.setHorizontalSpacing(1);
                view.setVerticalSpacing(1);
                // Columns stretch to share the width evenly across mColumn cells, and the
                // transparent selector and cache hint keep the grid's own press highlight from
                // showing.
                view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                view.setCacheColorHint(Color.TRANSPARENT);
                view.setSelector(new ColorDrawable(Color.TRANSPARENT));
                view.setLayoutParams(
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                //设置居中显示
                view.setGravity(Gravity.CENTER);
                //放入容器
                mPageViews.add(view);
            }
        }
    }

    /**
     * 初始化小圆点指示器的布局
     */
    private void initPointLayout() {
        if (null != mGiftAllKeys && mGiftAllKeys.size() != 0) {
            mPointViews = new ArrayList<>();
            // One dot per page, indexed like the pages, so a page number picks its dot directly.
            for (int i = 0; i < mPages; i++) {
                //小圆点
                ImageView pointImg = new ImageView(mContext);
                //默认普通状态
                pointImg.setImageResource(mPointNorSrc);
                //设置布局
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup
                        .LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                //小圆点间margin
                layoutParams.setMargins(mPointMargin, mPointMargin, mPointMargin, mPointMargin);
                //放入容器
                mPointViews.add(pointImg);
                //放入指示器容器
                mPointLayout.addView(pointImg, layoutParams);
            }
            //如果只有一页，那么不显示指示器
            if (mPages < 2) {
                // A single page needs no indicator, so the row is hidden, though its one dot still
                // exists and setData still lights it.
                mPointLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (null != mGiftAllKeys && mGiftAllKeys.size() != 0) {
            //初始化按页拆分的集合
            mGiftPagekeys = new ArrayList<>();
            //每一页中的礼物总数 行*列=总数
            mPageTotalEmotion = mRow * mColumn;
            //根据每一页礼物数和所有礼物，计算总共占了多少页
            mPages = (int) Math.ceil(mGiftAllKeys.size() / (mPageTotalEmotion * 1.0));
            //把整个列表拆成一页一页的列表：[[第一页数据],[第二页数据]......]
            //记录已经处理到第几个礼物
            int current = 0;
            //总计有几个
            int total = mGiftAllKeys.size();
            //遍历礼物数据，截取ArrayList ，放入第二维数组
            while (current < total) {
                ArrayList<Gift> pageList = new ArrayList<Gift>();
                // Takes a full page while more than one page's worth remains, else the rest. 19
                // gifts in pages of 8 give slices 0-8, 8-16 and 16-19, while exactly 16 give 0-8
                // then 8-16, with no empty trailing page.
                if (total - current > mPageTotalEmotion) {
                    //剩余数量大于一页的数量，取一页放入到二维数组
                    pageList.addAll(mGiftAllKeys.subList(current, mPageTotalEmotion + current));
                    current += mPageTotalEmotion;
                } else {
                    //剩余数量小于等于一页的数量，取剩下的放入到二维数组
                    pageList.addAll(mGiftAllKeys.subList(current, total));
                    current = total;
                }
                //放入最后的集合内
                mGiftPagekeys.add(pageList);
            }
        }
    }

    /**
     * 设置ViewPager的适配器
     */
    private void setData() {
        // With no gifts the pager gets no adapter and no listener.
        if (null != mGiftAllKeys && mGiftAllKeys.size() != 0) {
            mViewPager.setAdapter(new GiftViewPagerAdapter(mPageViews));
            mCurrentPage = 0;
            //显示第一页
            mViewPager.setCurrentItem(0);
            //第一个小圆点点亮
            mPointViews.get(mCurrentPage).setImageResource(mPointSelectSrc);
            //ViewPager 页改变监听器
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int
                        positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {  //当前的哪一页，小圆点就跟着改变
                    NBSEventTraceEngine.onPageSelectedEnter(position, this);
                    // Dims the dot of the page being left before lighting the new one, then
                    // records the page so the next swipe and onItemClick use it.
                    mPointViews.get(mCurrentPage).setImageResource(mPointNorSrc);
                    mPointViews.get(position).setImageResource(mPointSelectSrc);
                    mCurrentPage = position;
                    NBSEventTraceEngine.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    public void GiftClick(boolean ifChick) {
        this.ifClick = ifChick;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Ignored taps still call the exit hook, so the trace enter and exit stay paired.
        if (!ifClick) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // Tap on the page that holds the selection. Tapping the same cell clears it, passing -1 as
        // the new position; another cell moves it, passing the old position as well so that page's
        // adapter gets both cells.
        if (mSelectPage != -1 && mSelectPage == mCurrentPage) {
            if (position == mSelectPosition) {
                mAdapters.get(mSelectPage).updateAdapter(-1, mSelectPosition);
                mSelectPage = -1;
                mSelectPosition = -1;
            } else {
                mAdapters.get(mSelectPage).updateAdapter(position, mSelectPosition);
                mSelectPage = mCurrentPage;
                mSelectPosition = position;
            }
        } else {
            // The selection is on another page or nowhere. The old page's adapter, if any, is told
            // to drop its cell, then the current page marks the tapped cell with -1 as the
            // previous one. With gift 3 chosen on page 0 and a tap at cell 2 of page 1, page 0
            // gets (-1, 3), page 1 gets (2, -1), and the selection becomes page 1, cell 2.
            if (mSelectPage != -1) {
                mAdapters.get(mSelectPage).updateAdapter(-1, mSelectPosition);
            }

            mAdapters.get(mCurrentPage).updateAdapter(position, -1);
            mSelectPage = mCurrentPage;
            mSelectPosition = position;
        }
        // Reports true after a tap that leaves a gift chosen and false after one that clears it.
        if (mGiftClickListener != null) {
            if (mSelectPage != -1) {
                mGiftClickListener.onEmotionSelected(true);
                Log.i("zh", "click item");
            } else {
                mGiftClickListener.onEmotionSelected(false);
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
