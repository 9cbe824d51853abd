/*
 * Shows a guild's header: photo, name, description, invite code and member count, plus a copy icon
 * that puts the invite code on the clipboard. init inflates the layout and wires the icon.
 * setDataSource and setFamilyNum then fill the fields independently, in either order.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildInformation;
import com.cyrolia.show.ui.data.repository.SourceFactory;

public class GuildHeadView extends RelativeLayout {
    private SimpleDraweeView simpleDraweeView;
    private TextView tvGuildName;
    private TextView tvInviteKey;
    private TextView tvIntroduce;
    private TextView tvGuildNum;
    private ImageView ivCopy;
    private Context context;
    private View view;
    public GuildHeadView(Context context) {
        super(context);
        init(context);
    }

    public GuildHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuildHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        // With a null root, the layout params on the layout's root element are dropped, and
        // addView gives it this RelativeLayout's default wrap-content params.
        view = LayoutInflater.from(context).inflate(R.layout.widget_guild_head_view ,null) ;
        addView(view);
        simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.sdv_photo);
        tvGuildName = (TextView) view.findViewById(R.id.tv_guildName);
        tvInviteKey = (TextView) view.findViewById(R.id.tv_inviteKey);
        tvIntroduce = (TextView) view.findViewById(R.id.tv_introduce);
        tvGuildNum = (TextView) view.findViewById(R.id.tv_GuildNum);
        ivCopy = (ImageView) view.findViewById(R.id.iv_copy);

        // Copies whatever the invite-code view shows at tap time, so before setDataSource runs it
        // copies the layout's initial text. A toast confirms each copy.
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tvInviteKey.getText());
                CustomToast.makeCustomText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void setDataSource( GuildInformation information){
        // The name gets a fixed "公会昵称：" prefix. SourceFactory turns the image path into a Uri
        // before the drawee view loads it.
        tvGuildName.setText("公会昵称：" +information.getFamilyname());
        tvIntroduce.setText(information.getFamilyinfo());
        tvInviteKey.setText(information.getInvitation_code());
        simpleDraweeView.setImageURI(SourceFactory.wrapPathToUri(information.getFamilyimg()));
    }

    /**
     * The count appears as given with a "人" suffix; by Java string concatenation, null shows as
     * "null人".
     */
    public  void setFamilyNum(String familyNum){
        tvGuildNum.setText(familyNum + "人");
    }

}
