/*
 * Shows a ranking entry card with a title picked from a ranking type and the avatars of up to the
 * first three ranked users. The card inflates itself in every constructor; tapping anywhere on it
 * logs an analytics event and opens the ranking screen, independent of any data set.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.index;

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
 * 排行榜入口，显示榜单标题和前三名头像
 */
public class BigmanRankingView extends RelativeLayout{
    TextView tvTitle;
    SimpleDraweeView sdv_zan1;
    SimpleDraweeView sdv_zan2;
    SimpleDraweeView sdv_zan3;
    Context context;
    private View view;
    private int type;

    public BigmanRankingView(Context context) {
        super(context);
        init(context);
    }

    public BigmanRankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BigmanRankingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(final Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_circle_ranking, null);
        addView(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_ranking);
        sdv_zan1 = (SimpleDraweeView) view.findViewById(R.id.sdv_zan1);
        sdv_zan2 = (SimpleDraweeView) view.findViewById(R.id.sdv_zan2);
        sdv_zan3 = (SimpleDraweeView) view.findViewById(R.id.sdv_zan3);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(context,"live_live_ranking");
                ActivityJumper.JumpToYoiRanking(context);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Types 1 to 3 choose the income day, week and total titles and 4 to 6 the sales ones; any
     * other value leaves the current title unchanged.
     */
    public void setDataSource(List<Rankingbean> list,int type) {
        this.type = type;
        if(type == 1 ){
            tvTitle.setText("Yo我收入日榜");
        }else if(type == 2){
            tvTitle.setText("Yo我收入周榜");
        }else if(type == 3){
            tvTitle.setText("Yo我收入总榜");
        }else if(type == 4){
            tvTitle.setText("Yo我销量日榜");
        }else if(type == 5){
            tvTitle.setText("Yo我销量周榜");
        }else if(type == 6){
            tvTitle.setText("Yo我销量总榜");
        }
        if (list != null && list.size() > 0) {

            // Only the first three entries are used, mapped in order to the three avatar views; a
            // shorter list fills only the first slots and a null or empty list changes no avatar.
            for (int i = 0; i < list.size() ; i++) {
                Rankingbean rankingbean = list.get(i);
                if(i == 3){
                    break;
                }
                if(i == 0){
                    sdv_zan1.setImageURI(SourceFactory.wrapPathToUri(rankingbean.getAvatar_yuan()));
                }else if(i == 1 ){
                    sdv_zan2.setImageURI(SourceFactory.wrapPathToUri(rankingbean.getAvatar_yuan()));
                }else if(i == 2 ){
                    sdv_zan3.setImageURI(SourceFactory.wrapPathToUri(rankingbean.getAvatar_yuan()));
                }
            }
        }

    }
}
