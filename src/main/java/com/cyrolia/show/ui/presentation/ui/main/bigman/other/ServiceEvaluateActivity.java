/*
 * Collects an evaluation of one order, showing the poster, a rating bar and a check box for each
 * label the presenter returns for the service. Submitting rounds the rating, joins the chosen
 * label ids and sends them together with the ids from the intent. The presenter reports success
 * through getCreateSuccess, which hands RESULT_OK back to the caller.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.service.ServiceTypeItem;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rates a finished order: a score of one to five and the labels of the service that fit. The
 * screen answers RESULT_OK once the evaluation is stored.
 */
public class ServiceEvaluateActivity extends BaseActivity implements ServiceOtherInterface {

    private ServiceOtherPresenter presenter;
    /**
     * The server's labels are shared with their check boxes, which set isChoose on these same
     * objects; submit reads the choices back from here.
     */
    private final List<ServiceTypeItem> labels = new ArrayList<ServiceTypeItem>();
    private RatingBar ratingBar;

    /**
     * If poster is empty, the layout's own image stays. voiceType is passed on unchanged with the
     * evaluation.
     */
    public static Intent createIntent(Context context, String f_id, String f_uid, String o_id, String poster, String voiceType) {
        return new Intent(context, ServiceEvaluateActivity.class).putExtra("f_id", f_id).putExtra("f_uid", f_uid)
                .putExtra("o_id", o_id).putExtra("poster", poster).putExtra("voiceType", voiceType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_evaluate);
        presenter = new ServiceOtherPresenter(this);
        // Final so the submit listener can read the order, user and service ids when it is
        // pressed.
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_social_title)).setText(R.string.bigman_evaluate_title);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String poster = intent.getStringExtra("poster");
        if (!TextUtils.isEmpty(poster)) {
            ((SimpleDraweeView) findViewById(R.id.sdv_evaluate_poster)).setImageURI(SourceFactory.wrapPathToUcloudUri(poster));
        }
        ratingBar = (RatingBar) findViewById(R.id.rb_evaluate_score);
        findViewById(R.id.tv_evaluate_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rounds half up: 2.5 stars gives 3 and 0.4 gives 0. A 0 is refused below, so any
                // score sent is at least 1.
                int score = Math.round(ratingBar.getRating());
                if (score < 1) {
                    toastShort(getString(R.string.bigman_evaluate_no_score));
                    return;
                }
                StringBuilder chosen = new StringBuilder();
                for (ServiceTypeItem label : labels) {
                    // Joins the chosen ids with commas and no trailing comma: ids 4 and 7 give
                    // "4,7", and none chosen sends an empty string.
                    if (label.isChoose()) chosen.append(chosen.length() == 0 ? "" : ",").append(label.getId());
                }
                presenter.uploadOrderEvaluate(intent.getStringExtra("o_id"), LocalDataManager.getInstance().getLoginInfo().getUserId(),
                        intent.getStringExtra("f_uid"), intent.getStringExtra("f_id"), String.valueOf(score), chosen.toString(),
                        intent.getStringExtra("voiceType"));
            }
        });
        presenter.getServeEvaluateLabel(intent.getStringExtra("f_id"));
    }

    @Override
    public void getServerType(List<ServiceTypeItem> data) {
        // Cleared together with the views so a second answer replaces the labels instead of
        // doubling them. A null answer leaves no labels.
        labels.clear();
        LinearLayout box = (LinearLayout) findViewById(R.id.ll_evaluate_labels);
        box.removeAllViews();
        if (data == null) return;
        labels.addAll(data);
        for (final ServiceTypeItem label : data) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(label.getName());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    label.setChoose(isChecked);
                }
            });
            box.addView(checkBox);
        }
    }

    @Override
    public void getImageUrl(String url) {
    }

    @Override
    public void getCreateSuccess() {
        toastShort(getString(R.string.bigman_evaluate_done));
        // ServiceMycreateActivity takes this result under its request code as a stored evaluation.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
