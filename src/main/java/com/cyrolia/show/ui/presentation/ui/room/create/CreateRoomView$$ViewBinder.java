/*
 * Wires the views of the create-room layout into the package-private fields of CreateRoomView, and
 * clears them again. bind looks up each required view by resource id in the given source, casts it
 * to the field's declared type and stores it on the target. unbind sets the same twenty-four
 * fields back to null. ButterKnife.bind(this) in CreateRoomView.onFinishInflate leads here, so
 * every field is set before any listener in that method uses it.
 */
package com.cyrolia.show.ui.presentation.ui.room.create;

import android.view.View;

import com.cyrolia.show.ui.R;

/**
 * Implements ButterKnife's ViewBinder for CreateRoomView or any subtype T, so subclasses reuse the
 * same lookups.
 */
public class CreateRoomView$$ViewBinder<T extends com.cyrolia.show.ui.presentation.ui.room.create.CreateRoomView> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows one pattern. findRequiredView fails with an error naming the quoted
   * field when the id is missing from source, and castView converts the found View to the field's
   * type. A layout that drops or retypes one of these ids therefore fails at bind time rather than
   * on first use.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.room_create_imgbtn_share_wechat_circle, "field 'imgbtnWechatCircle'");
    target.imgbtnWechatCircle = finder.castView(view, R.id.room_create_imgbtn_share_wechat_circle, "field 'imgbtnWechatCircle'");
    view = finder.findRequiredView(source, R.id.room_create_imgbtn_share_qq, "field 'imgbtnQQ'");
    target.imgbtnQQ = finder.castView(view, R.id.room_create_imgbtn_share_qq, "field 'imgbtnQQ'");
    view = finder.findRequiredView(source, R.id.room_create_imgbtn_share_qzone, "field 'imgbtnQzone'");
    target.imgbtnQzone = finder.castView(view, R.id.room_create_imgbtn_share_qzone, "field 'imgbtnQzone'");
    view = finder.findRequiredView(source, R.id.room_create_imgbtn_share_wechat, "field 'imgbtnWeChat'");
    target.imgbtnWeChat = finder.castView(view, R.id.room_create_imgbtn_share_wechat, "field 'imgbtnWeChat'");
    view = finder.findRequiredView(source, R.id.room_create_imgbtn_share_sina_weibo, "field 'imgbtnWeibo'");
    target.imgbtnWeibo = finder.castView(view, R.id.room_create_imgbtn_share_sina_weibo, "field 'imgbtnWeibo'");
    view = finder.findRequiredView(source, R.id.view_linear_city_on, "field 'linear_city_on'");
    target.linear_city_on = finder.castView(view, R.id.view_linear_city_on, "field 'linear_city_on'");
    view = finder.findRequiredView(source, R.id.uodata_city, "field 'updataCaty'");
    target.updataCaty = finder.castView(view, R.id.uodata_city, "field 'updataCaty'");
    view = finder.findRequiredView(source, R.id.view_linear_city_off, "field 'linear_city_off'");
    target.linear_city_off = finder.castView(view, R.id.view_linear_city_off, "field 'linear_city_off'");
    // sm_host_photo binds the clickable RelativeLayout used to change the cover, while
    // smv_host_photo binds the SimpleDraweeView that displays the image.
    view = finder.findRequiredView(source, R.id.sm_host_photo, "field 'updataPhoto'");
    target.updataPhoto = finder.castView(view, R.id.sm_host_photo, "field 'updataPhoto'");
    view = finder.findRequiredView(source, R.id.smv_host_photo, "field 'mUserPhoto'");
    target.mUserPhoto = finder.castView(view, R.id.smv_host_photo, "field 'mUserPhoto'");
    view = finder.findRequiredView(source, R.id.room_create_btn_close, "field 'imgbtnClose'");
    target.imgbtnClose = finder.castView(view, R.id.room_create_btn_close, "field 'imgbtnClose'");
    view = finder.findRequiredView(source, R.id.room_create_btn_start_live, "field 'btnStartLive'");
    target.btnStartLive = finder.castView(view, R.id.room_create_btn_start_live, "field 'btnStartLive'");
    view = finder.findRequiredView(source, R.id.room_edt_title, "field 'edtLiveTitle'");
    target.edtLiveTitle = finder.castView(view, R.id.room_edt_title, "field 'edtLiveTitle'");
    view = finder.findRequiredView(source, R.id.tv_video_live, "field 'tv_video_live'");
    target.tv_video_live = finder.castView(view, R.id.tv_video_live, "field 'tv_video_live'");
    view = finder.findRequiredView(source, R.id.tv_friend_live, "field 'tv_friend_live'");
    target.tv_friend_live = finder.castView(view, R.id.tv_friend_live, "field 'tv_friend_live'");
    // view_video_live and view_friend_live are declared as plain View, so the found view is stored
    // without a cast.
    view = finder.findRequiredView(source, R.id.view_video_live, "field 'view_video_live'");
    target.view_video_live = view;
    view = finder.findRequiredView(source, R.id.view_friend_live, "field 'view_friend_live'");
    target.view_friend_live = view;
    view = finder.findRequiredView(source, R.id.image_camera, "field 'image_camera'");
    target.image_camera = finder.castView(view, R.id.image_camera, "field 'image_camera'");
    view = finder.findRequiredView(source, R.id.ll_friend_type, "field 'll_friend_type'");
    target.ll_friend_type = finder.castView(view, R.id.ll_friend_type, "field 'll_friend_type'");
    view = finder.findRequiredView(source, R.id.image_create_xq, "field 'image_create_xq'");
    target.image_create_xq = finder.castView(view, R.id.image_create_xq, "field 'image_create_xq'");
    view = finder.findRequiredView(source, R.id.image_create_jy, "field 'image_create_jy'");
    target.image_create_jy = finder.castView(view, R.id.image_create_jy, "field 'image_create_jy'");
    view = finder.findRequiredView(source, R.id.tv_zongze, "field 'tv_zongze'");
    target.tv_zongze = finder.castView(view, R.id.tv_zongze, "field 'tv_zongze'");
    view = finder.findRequiredView(source, R.id.image_create_meiyan, "field 'image_create_meiyan'");
    target.image_create_meiyan = finder.castView(view, R.id.image_create_meiyan, "field 'image_create_meiyan'");
    view = finder.findRequiredView(source, R.id.ll_open_close_fans, "field 'll_open_close_fans'");
    target.ll_open_close_fans = finder.castView(view, R.id.ll_open_close_fans, "field 'll_open_close_fans'");
  }

  /**
   * Clears exactly the fields that bind sets, so the view stops holding the inflated children; any
   * binding added to bind needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.imgbtnWechatCircle = null;
    target.imgbtnQQ = null;
    target.imgbtnQzone = null;
    target.imgbtnWeChat = null;
    target.imgbtnWeibo = null;
    target.linear_city_on = null;
    target.updataCaty = null;
    target.linear_city_off = null;
    target.updataPhoto = null;
    target.mUserPhoto = null;
    target.imgbtnClose = null;
    target.btnStartLive = null;
    target.edtLiveTitle = null;
    target.tv_video_live = null;
    target.tv_friend_live = null;
    target.view_video_live = null;
    target.view_friend_live = null;
    target.image_camera = null;
    target.ll_friend_type = null;
    target.image_create_xq = null;
    target.image_create_jy = null;
    target.tv_zongze = null;
    target.image_create_meiyan = null;
    target.ll_open_close_fans = null;
  }
}
