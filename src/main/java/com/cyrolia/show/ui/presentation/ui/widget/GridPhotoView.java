/*
 * Lays out 1, 2, 3 or 5 photo paths as a fixed grid. setSource clears the view, inflates a layout
 * matched to the list size, then sizes, loads and wires each tile. Tile sizes come from one usable
 * width and a 4dp gap, and images load through Glide after SourceFactory.wrapPathToUcloudUri. A
 * tap reports the tile index together with bigList to the caller's OnItemClickListener. The lists,
 * listener, imageStatus and inflated view are held in fields that setOnItemClickListener reads, so
 * it only works after setSource has assigned them.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class GridPhotoView extends LinearLayout {
    /**
     * Usable width in pixels, recomputed on each setSource as DvAppUtil.getWidth minus 20dp. Every
     * tile size derives from it.
     */
    private int screenWidth;
    private List<String> list;
    /**
     * Passed whole to the listener on tap, and the position comes from the tile order in list.
     * Entries are therefore expected to correspond index by index.
     */
    private List<String> bigList;
    /**
     * Read only for a single photo: "2" gives a tall tile, any other value a wide one.
     */
    private String imageStatus;
    private Context mContext;
    /**
     * Root of the layout inflated by the latest setSource. All tile and divider lookups search
     * inside it.
     */
    private View view;
    private OnItemClickListener onItemClickListener;
    public GridPhotoView(Context context) {
        super(context);
        this.mContext = context;


    }

    public GridPhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public GridPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public void setSource(List<String> list,List<String> bigList,OnItemClickListener onItemClickListener,String imageStatus){
        // Clearing first lets setSource be called repeatedly without stacking grids inside this
        // LinearLayout.
        removeAllViews();
        this.list=list;
        this.bigList=bigList;
        this.onItemClickListener=onItemClickListener;
        this.imageStatus=imageStatus;

        // Sizes 3, 5 and 1 get their own layouts. Every other size falls to the two-photo layout,
        // including 2 but also 0, 4 or more than 5. Only sizes 1, 2, 3 and 5 are then bound by
        // setOnItemClickListener, so for other sizes the inflated tiles get no image or click
        // handler. A null list throws here.
        if (list.size()==3){
            view= LayoutInflater.from(mContext).inflate(R.layout.item_grid_circle_photo_three,null);
            addView(view);
        }else if(list.size()==5){
            view= LayoutInflater.from(mContext).inflate(R.layout.item_grid_circle_photo_five,null);
            addView(view);
        }else if(list.size()==1){
            view=LayoutInflater.from(mContext).inflate(R.layout.item_grid_circle_photo_one,null);
            addView(view);
        }else {
            view=LayoutInflater.from(mContext).inflate(R.layout.item_grid_circle_photo_two,null);
            addView(view);
        }

        setOnItemClickListener();
    }
     /*设置监听事件*/
    private void setOnItemClickListener() {
        // Example: a width of 1080 px at density 3 makes 20dp = 60 px, so screenWidth = 1020. With
        // 4dp = 12 px, a half tile is (1020 - 12) / 2 = 504 and a third tile is (1020 - 24) / 3 =
        // 332. Integer division drops any remainder.
        screenWidth= DvAppUtil.getWidth(mContext)- PixelUtil.dp2px(mContext,20);

        // Three photos: a full-width banner 200dp high sits over two square half-width tiles. A
        // 4dp divider of the same height separates them.
        if (list.size()==3){
            ImageView photo1= (ImageView) view.findViewById(R.id.grid_photo_one);
            photo1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NBSEventTraceEngine enter and exit calls bracket every click body in this
                    // class. The index passed between them is fixed per tile.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onPhotoClick(0);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            LayoutParams params1=new LayoutParams(screenWidth, PixelUtil.dp2px(mContext,200));
            photo1.setLayoutParams(params1);
            View viewLine = view.findViewById(R.id.grid_view_line);
            // The same drawable stands in while loading and on failure.
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(0))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(photo1);


            ImageView photo2= (ImageView) view.findViewById(R.id.grid_photo_two);
            // Two half tiles plus one gap fill the width: 504 + 12 + 504 = 1020 in the example
            // above.
            LayoutParams params2=new LayoutParams((screenWidth-PixelUtil.dp2px(mContext,4))/2,(screenWidth-PixelUtil.dp2px(mContext,4))/2);
            LayoutParams params3=new LayoutParams(PixelUtil.dp2px(mContext,4),(screenWidth-PixelUtil.dp2px(mContext,4))/2);
            photo2.setLayoutParams(params2);
            viewLine.setLayoutParams(params3);
            photo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onPhotoClick(1);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(1))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(photo2);

            ImageView photo3= (ImageView) view.findViewById(R.id.grid_photo_three);
            photo3.setLayoutParams(params2);
            photo3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onPhotoClick(2);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(2))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(photo3);

        }else if(list.size()==5){
            // Five photos: a top row of two half-width squares and a bottom row of three
            // third-width squares. The 4dp dividers are sized to each row's height.
            ImageView photo1= (ImageView) view.findViewById(R.id.grid_photo_one);
            photo1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onPhotoClick(0);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            LayoutParams params1=new LayoutParams((screenWidth-PixelUtil.dp2px(mContext,4))/2,(screenWidth-PixelUtil.dp2px(mContext,4))/2);
            photo1.setLayoutParams(params1);
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(0))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(photo1);


            ImageView photo2= (ImageView) view.findViewById(R.id.grid_photo_two);
            photo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onPhotoClick(1);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            photo2.setLayoutParams(params1);
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(1))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(photo2);

            ImageView photo3= (ImageView) view.findViewById(R.id.grid_photo_three);
            photo3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onPhotoClick(2);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Two gaps are taken out before dividing by three: (1020 - 24) / 3 = 332, and 3 × 332
            // + 24 = 1020.
            LayoutParams params2=new LayoutParams((screenWidth-PixelUtil.dp2px(mContext,4)*2)/3,(screenWidth-PixelUtil.dp2px(mContext,4)*2)/3);
            photo3.setLayoutParams(params2);
            // The three bottom-row tiles use the movie_ic_smart_vertical placeholder and error
            // image, unlike the larger tiles.
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(2))).placeholder(R.drawable.movie_ic_smart_vertical).error(R.drawable.movie_ic_smart_vertical).into(photo3);


            ImageView photo4= (ImageView) view.findViewById(R.id.grid_photo_four);
            photo4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onPhotoClick(3);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            photo4.setLayoutParams(params2);
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(3))).placeholder(R.drawable.movie_ic_smart_vertical).error(R.drawable.movie_ic_smart_vertical).into(photo4);


            ImageView photo5= (ImageView) view.findViewById(R.id.grid_photo_five);
            photo5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onPhotoClick(4);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            photo5.setLayoutParams(params2);
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(4))).placeholder(R.drawable.movie_ic_smart_vertical).error(R.drawable.movie_ic_smart_vertical).into(photo5);

            View viewLine1 = view.findViewById(R.id.grid_five_viewLine1);
            View viewLine2 = view.findViewById(R.id.grid_five_viewLine2);
            View viewLine3 = view.findViewById(R.id.grid_five_viewLine3);
            // params5 matches the top row's height for viewLine1. params6 matches the bottom row's
            // height for the other two dividers.
            LayoutParams  params5=new LayoutParams(PixelUtil.dp2px(mContext,4),(screenWidth-PixelUtil.dp2px(mContext,4))/2);
            LayoutParams  params6=new LayoutParams(PixelUtil.dp2px(mContext,4),(screenWidth-PixelUtil.dp2px(mContext,4)*2)/3);
            viewLine1.setLayoutParams(params5);
            viewLine2.setLayoutParams(params6);
            viewLine3.setLayoutParams(params6);

        }else if (list.size()==1){
            // The one-photo layout uses its own id, grid_photo_one_one, rather than
            // grid_photo_one.
            ImageView photo1= (ImageView) view.findViewById(R.id.grid_photo_one_one);
            photo1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onPhotoClick(0);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });


            // With screenWidth 1020 and 80dp = 240 px, "2" gives a tile 510 wide by 780 high. Any
            // other value swaps these to 780 by 510. A null imageStatus throws here.
            if (imageStatus.equals("2")){
                LayoutParams params1=new LayoutParams(screenWidth/2,screenWidth-PixelUtil.dp2px(mContext,80));
                photo1.setLayoutParams(params1);
            }else {
                LayoutParams params1=new LayoutParams(screenWidth-PixelUtil.dp2px(mContext,80),screenWidth/2);
                photo1.setLayoutParams(params1);
            }

            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(0))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(photo1);

        }else if (list.size()==2){
            // Two photos: each is half the width by screenWidth minus 80dp, 504 × 780 in the
            // example. The divider's height is computed separately as (screenWidth - 4dp) / 2,
            // which is 504.
            ImageView photo1= (ImageView) view.findViewById(R.id.grid_photo_one);
            photo1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onPhotoClick(0);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            LayoutParams params1=new LayoutParams((screenWidth-PixelUtil.dp2px(mContext,4))/2,screenWidth-PixelUtil.dp2px(mContext,80));
            photo1.setLayoutParams(params1);
            View viewLine = view.findViewById(R.id.grid_two_viewLine1);
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(0))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(photo1);


            ImageView photo2= (ImageView) view.findViewById(R.id.grid_photo_two);
            // photo2 shares params1, so both tiles get the same size.
            photo2.setLayoutParams(params1);
            LayoutParams params3=new LayoutParams(PixelUtil.dp2px(mContext,4),(screenWidth-PixelUtil.dp2px(mContext,4))/2);
            viewLine.setLayoutParams(params3);
            photo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onPhotoClick(1);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(list.get(1))).placeholder(R.drawable.movie_ic_vertical).error(R.drawable.movie_ic_vertical).into(photo2);
        }


    }

    /**
     * Does nothing when setSource was given a null listener. Otherwise it reports bigList, not
     * list, with the tapped index; for example, tapping the third tile sends position 2.
     */
    private void onPhotoClick(int position) {
        if (onItemClickListener!=null) onItemClickListener.onItemClick(bigList,position);
    }

    /**
     * Receives the whole bigList and the tapped tile's 0-based index in list order.
     */
    public interface OnItemClickListener{
        void onItemClick(List<String> list,int postion);
    }
}
