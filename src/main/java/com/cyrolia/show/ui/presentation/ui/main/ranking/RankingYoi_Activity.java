package com.cyrolia.show.ui.presentation.ui.main.ranking;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyrolia.show.ui.R;

/**
 * The rankings of the big men: by income and by sales, each with its day, week and total lists.
 */
public class RankingYoi_Activity extends RankingMain_Activity {

    public static Intent createIntent(Context context) {
        return new Intent(context, RankingYoi_Activity.class);
    }

    @Override
    protected int titleRes() {
        return R.string.ranking_yoi_title;
    }

    @Override
    protected String[] titles() {
        return new String[]{getString(R.string.ranking_bigman_income), getString(R.string.ranking_bigman_sales)};
    }

    @Override
    protected Fragment[] pages() {
        return new Fragment[]{new Fragment_BigmanIncome(), new Fragment_BigmanSales()};
    }
}
