/*
 * Compound view that shows a ranking title and up to three avatar images, and opens the ranking
 * screen when its content area is tapped. Callers fill it through setDataSource, which picks the
 * title from a type code and loads avatars for the first three list entries in order. The click
 * handler logs an analytics event and then jumps to the ranking screen. All three constructors end
 * in init, so the child views exist before setDataSource can be called.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.main.ranking.Rankingbean;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 直播间排行榜
 */
public class RankingView extends RelativeLayout {
    private RelativeLayout rl_content;
    private TextView tvTitle;

    private SimpleDraweeView sdv_zan1;
    private SimpleDraweeView sdv_zan2;
    private SimpleDraweeView sdv_zan3;

    private Context mContext;
    public RankingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RankingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankingView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        mContext = context;
        // Passing this as the root attaches the layout to this view. The returned view is this
        // view, so the lookups below find the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_ranking, this);
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        tvTitle = (TextView) view.findViewById(R.id.tv_ranking);
        sdv_zan1 = (SimpleDraweeView) view.findViewById(R.id.sdv_zan1);
        sdv_zan2 = (SimpleDraweeView) view.findViewById(R.id.sdv_zan2);
        sdv_zan3 = (SimpleDraweeView) view.findViewById(R.id.sdv_zan3);
        rl_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The analytics event is recorded first, with the stored context, and the jump
                // comes after it.
                MobclickAgent.onEvent(mContext,"live_live_ranking");
                ActivityJumper.JumpToRanking(mContext);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 总，周，日
     * @param list
     * @param type 信息类型 1-3：粉丝贡献日、周、总，4-6：主播收入日、周、总，
     * 7-9：公会日、周、总)
     */
    public void setDataSource(List<Rankingbean> list,int type){

        // A type outside 1 to 9 matches no branch and leaves the title unchanged; type 10, for
        // example, keeps whatever title was shown before.
        if(type==1){
            tvTitle.setText("粉丝贡献日榜");
        }else if(type==2){
            tvTitle.setText("粉丝贡献周榜");
        }else if(type==3){
            tvTitle.setText("粉丝贡献总榜");
        }else if(type==4){
            tvTitle.setText("主播收入日榜");
        }else if(type==5){
            tvTitle.setText("主播收入周榜");
        }else if(type==6){
            tvTitle.setText("主播收入总榜");
        }else if(type==7){
            tvTitle.setText("公会收入日榜");
        }else if(type==8){
            tvTitle.setText("公会收入周榜");
        }else if(type==9){
            tvTitle.setText("公会收入总榜");
        }

        // A null or empty list leaves all avatars as they were. A shorter list updates only its
        // own slots: with two entries, sdv_zan3 keeps its previous image.
        if(list!=null&&list.size()>0){
            for (int i=0;i<list.size();++i){
                //最多三条
                if(i==3){
                    break;
                }
                // Index i fills avatar slot i + 1. The getAvatar_yuan path goes through
                // SourceFactory.wrapPathToUri before the Fresco view loads it.
                Rankingbean rankingbean=list.get(i);
                if(i==0){
                    sdv_zan1.setImageURI(SourceFactory.wrapPathToUri(rankingbean.getAvatar_yuan()));
                }else if(i==1){
                    sdv_zan2.setImageURI(SourceFactory.wrapPathToUri(rankingbean.getAvatar_yuan()));
                }else if(i==2){
                    sdv_zan3.setImageURI(SourceFactory.wrapPathToUri(rankingbean.getAvatar_yuan()));
                }

            }
        }


    }
}
