/*
 * Static navigation helpers: the methods turn a caller's arguments into an Intent for one screen
 * and start it on the passed Context right away. An Intent is built in one of two ways: either by
 * the target activity's own createIntent, createCircleIntent or newInstance factory, or by
 * constructing it here and adding extras under string keys that the target must read back under
 * exactly the same names. The class holds no state, so nothing has to be called first and the
 * helpers can be used in any order. Only jumpToOrderActivity sets an intent flag, and only
 * jumpToServiceEvaluate starts an activity for a result.
 */
package com.cyrolia.show.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.IncomeBean;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.bean.VoiceMsg;
import com.cyrolia.show.ui.db.VideoBean;
import com.cyrolia.show.ui.presentation.ui.main.bigman.BigmanClassifyActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.BigmanClassifyDetailActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.CancleOrderActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.OrderActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.OrderRechargeActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.PlaceOrderActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.ServiceDetailActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.VoiceOrderActvity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.create.ServiceCreateActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.create.VoiceServiceCreateActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.manage.ServiceManageActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.manage.ServiceVoiceManageActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.myservice.ServiceMycreateActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.other.ServiceEvaluateActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.other.ServiceReportingActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.GuildApplyRecordActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.GuildDetailActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.RecommendUserListActivity;
import com.cyrolia.show.ui.presentation.ui.main.communtity.CommunityDetailActivity;
import com.cyrolia.show.ui.presentation.ui.main.communtity.ZanListActivity;
import com.cyrolia.show.ui.presentation.ui.main.index.MovieHistoryActivity;
import com.cyrolia.show.ui.presentation.ui.main.index.MySubscribeActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.AttentionAnchorActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.cachevideo.CacheVideoActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.guild.CreateGuildActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.guild.JoinGuildActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.guild.MyGuildCreateActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.guild.MyGuildSharedActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.soundmatching.SoundMatchingActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.BigManIncomeActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.BindUnionInformationActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.BindUnionPayActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.CashHistory;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.CouponActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.GuildIncomeActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.GuildIncomeHistoryActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.MeWalletActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.WidthdrawalWayActivity;
import com.cyrolia.show.ui.presentation.ui.main.movie.NetworkActivity;
import com.cyrolia.show.ui.presentation.ui.main.movie.VarietyActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.cyrolia.show.ui.presentation.ui.main.ranking.RankingMain_Activity;
import com.cyrolia.show.ui.presentation.ui.main.ranking.RankingYoi_Activity;
import com.cyrolia.show.ui.presentation.ui.main.ranking.WatchRankingActivity;
import com.cyrolia.show.ui.presentation.ui.main.vip.VipOpenActivity;
import com.cyrolia.show.ui.presentation.ui.main.vod.BuyActivity;
import com.cyrolia.show.ui.presentation.ui.main.vod.LargessActivity;
import com.cyrolia.show.ui.presentation.ui.main.vod.OfflineVodActivity;
import com.cyrolia.show.ui.presentation.ui.main.vod.VodActivity;
import com.cyrolia.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomActivity;
import com.cyrolia.show.ui.presentation.ui.room.mixroom.MixRoomActivity;
import com.cyrolia.show.ui.presentation.ui.room.mixroom.PlayerMixFragment;
import com.cyrolia.show.ui.presentation.ui.room.playback.PlaybackFragment;
import com.cyrolia.show.ui.presentation.ui.room.player.PlayerFragment;

import java.util.List;

public class ActivityJumper {

    //直播间，房间类型 1
    public static void JumpToLive(Context ctx, HotAnchorSummary data) {

        // Passes room type 1, the anchor's current room number and its uid, with fragment
        // arguments that PlayerFragment.createArgs builds from the same summary; data must be
        // non-null or the getter calls throw NullPointerException before anything starts.
        ctx.startActivity(RoomActivity.createIntent(ctx, 1, data.getCurrentRoomNum(),data.getUid(), PlayerFragment.createArgs(data)));
    }
    public static void JumpToMixLive(Context ctx, HotAnchorSummary data) {

        // Same room type 1, room number and uid as JumpToLive, but opens MixRoomActivity with
        // PlayerMixFragment arguments instead of RoomActivity with PlayerFragment arguments.
        ctx.startActivity(MixRoomActivity.createIntent(ctx, 1, data.getCurrentRoomNum(),data.getUid(), PlayerMixFragment.createArgs(data)));
    }

    public static void JumpToOtherUser(Context ctx, String targetUserId) {
        // The three OtherUser helpers differ only in which createIntent overload they call: this
        // one passes 0, JumpYoiToOtherUser passes true and 0, and JumpMatchingToOtherUser passes
        // only true.
        ctx.startActivity(OtherUserActivity.createIntent(ctx, targetUserId, 0));
    }

    public static void JumpYoiToOtherUser(Context ctx, String targetUserId) {
        ctx.startActivity(OtherUserActivity.createIntent(ctx, targetUserId, true, 0));
    }

	public static void JumpMatchingToOtherUser(Context ctx, String targetUserId) {
		ctx.startActivity(OtherUserActivity.createIntent(ctx, targetUserId, true));
	}

    public static void JumpToVod(Context ctx, String vid, String sid) {
        ctx.startActivity(VodActivity.createIntent(ctx, vid, sid));
    }

    public static void JumpToOfflineVod(Context ctx, VideoBean bean) {
       // The VideoBean is handed unchanged to OfflineVodActivity.createIntent; no vid or sid is
       // involved, unlike JumpToVod.
       ctx.startActivity(OfflineVodActivity.createIntent(ctx,bean));
    }

    public static void JumpToBuy(Context ctx, String vid, String sid,String watchType) {
        // watchType is passed through untouched as the fourth argument, after vid and sid in that
        // order.
        ctx.startActivity(BuyActivity.createIntent(ctx, vid, sid,watchType));
    }

    public static void JumpToLargess(Context ctx, String vid) {
        ctx.startActivity(LargessActivity.createIntent(ctx, vid));
    }

    public static void JumpToHistory(Context ctx) {
        ctx.startActivity(MovieHistoryActivity.createIntent(ctx));
    }

    public static void JumpToMyService(Context ctx) {
        ctx.startActivity(ServiceMycreateActivity.createIntent(ctx));
    }

    public static void JumpToCreateService(Context ctx,String f_id) {
        ctx.startActivity(ServiceCreateActivity.createIntent(ctx,f_id));
    }

    public static void JumpToServiceManage(Context ctx,String fid) {
        ctx.startActivity(ServiceManageActivity.createIntent(ctx,fid));
    }

    public static void JumpToSubscribe(Context ctx) {
        ctx.startActivity(MySubscribeActivity.createIntent(ctx));
    }

    //直播回放，房间类型 3
    public static void JumpToLiveBack(Context ctx, HotAnchorSummary data) {
        // Unlike JumpToLive, this passes room type 3 and data.getId() rather than getUid() as the
        // fourth argument, with PlaybackFragment arguments built from the same summary.
        ctx.startActivity(RoomActivity.createIntent(ctx, 3, data.getCurrentRoomNum(),data.getId(), PlaybackFragment.createArgs(data)));
    }
    //网页列表
    public static void JumpToWebView(Context ctx, String url) {
        ctx.startActivity(SimpleWebViewActivity.createIntent(ctx,url));
    }
    //综艺列表
    public static void JumpToVariety(Context ctx, String cid, String title) {
        ctx.startActivity(VarietyActivity.createIntent(ctx,cid,title));
    }
    //网络电影
    public static void JumpToNetwork(Context ctx, String cid, String title) {
        ctx.startActivity(NetworkActivity.createIntent(ctx,cid,title));
    }

    //缓存列表
    public static void JumpToCache(Context ctx) {
        Intent intent = new Intent(ctx,CacheVideoActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到点赞列表
     * @param ctx
     * @param p_id
     */
    public static void jumpToZanList(Context ctx, String p_id) {
        Intent intent = new Intent(ctx, ZanListActivity.class);
        // p_id is the only extra, so ZanListActivity has to read it under the key "p_id".
        intent.putExtra("p_id", p_id);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到Post详情
     * @param ctx
     * @param p_id
     */
    public static void jumpToCommunityDetail(Context ctx, String p_id) {
        // Delegates with show set to false, so calling this overload gives the same extras as
        // passing false explicitly.
        jumpToCommunityDetail(ctx, p_id, false);
    }

    public static void jumpToCommunityDetail(Context ctx, String p_id, boolean show) {
        Intent intent = new Intent(ctx, CommunityDetailActivity.class);
        intent.putExtra("p_id", p_id);
        // show is stored as a boolean extra; this two-argument overload and
        // jumpToCommunityDetailAndReply both store false.
        intent.putExtra("show", show);
        ctx.startActivity(intent);
    }

    public static void jumpToCommunityDetailAndReply(Context ctx, String p_id, Reply reply) {
        Intent intent = new Intent(ctx, CommunityDetailActivity.class);
        intent.putExtra("p_id", p_id);
        intent.putExtra("show", false);
        // Builds the same extras as jumpToCommunityDetail(ctx, p_id, false) and adds the Reply
        // under "reply"; putExtra only accepts an object here if Reply is Serializable or
        // Parcelable.
        intent.putExtra("reply", reply);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到举报
     * @param ctx
     * @param userId
     * @param type
     * @param id
     */
    public static void JumpToReport(Context ctx, String userId ,String type, String id) {
        // The arguments reach createCircleIntent in the order userId, type, id, so callers must
        // not swap type and id.
        ctx.startActivity(ReportActivity.createCircleIntent(ctx, userId,type,id));
    }

    /**
     * 跳转到推荐关注用户列表
     * @param ctx
     * @param userInfoList
     */
    public static void JumpToRecommendUser(Context ctx, List<AnchorSummary> userInfoList) {
        // The value newInstance returns goes straight to startActivity, so it is the Intent for
        // the list screen, carrying the given users.
        ctx.startActivity(RecommendUserListActivity.newInstance(ctx, userInfoList));
    }

    /**
     * 跳转到排行榜
     * @param ctx 上下文
     */
    public static void JumpToRanking(Context ctx) {
        ctx.startActivity(RankingMain_Activity.createIntent(ctx));
    }

    /**
     * 跳转到y悠榜
     * @param ctx
     */
    public static void JumpToYoiRanking(Context ctx){
        ctx.startActivity(RankingYoi_Activity.createIntent(ctx));
    }

    /**
     * 跳转到关注用户列表
     * @param ctx
     */
    public static void JumpToAttentionAnchor(Context ctx) {
        // The intent is built inline with no extras, so the attention list opens with nothing
        // passed in.
        ctx.startActivity(new Intent(ctx, AttentionAnchorActivity.class));
    }

    /**
     * 跳转到用户守护榜
     * @param ctx
     * @param uid
     */
    public static void jumpToWatch(Context ctx,String uid) {
        Intent intent = new Intent(ctx,WatchRankingActivity.class);
        // The uid of the user whose ranking is shown travels under the key "uid".
        intent.putExtra("uid",uid);
        ctx.startActivity(intent);
    }
    /**
     * 跳转提现历史
     * @param ctx
     */
    public static void jumpToCashHistory(Context ctx) {
        Intent intent = new Intent(ctx,CashHistory.class);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到工会列表
     *
     * @param ctx
     */
    public static void jumpGuildList(Context ctx,String familyId,String familyName) {
        // Builds exactly the same intent as jumpGuildDetailList: both target GuildDetailActivity
        // with familyId and familyName extras, so the two methods open the same screen.
        Intent intent = new Intent(ctx, GuildDetailActivity.class);
        intent.putExtra("familyId",familyId);
        intent.putExtra("familyName",familyName);
        ctx.startActivity(intent);
    }

    //我的工会长创建工会页面
    public static void JumpToMyGuildCreate(Context ctx){
        ctx.startActivity(MyGuildCreateActivity.createIntent(ctx));
    }

    //创建工会页面
    public static void JumpToCreateGuild(Context ctx) {
        ctx.startActivity(CreateGuildActivity.createIntent(ctx));
    }

    public static void JumpToSharedGuild(Context ctx,String familyid) {
        ctx.startActivity(MyGuildSharedActivity.createIntent(ctx,familyid));
    }

    public static void JumpToJoinGuild(Context ctx) {
        ctx.startActivity(JoinGuildActivity.createIntent(ctx));
    }

    public static void JumpToJoinGuild(Context ctx,String inviteCode) {
        // Overload of JumpToJoinGuild that forwards an invite code to JoinGuildActivity's
        // two-argument createIntent; the one-argument form above passes none.
        ctx.startActivity(JoinGuildActivity.createIntent(ctx,inviteCode));
    }

    /**
     * 跳转到工会详情
     */
    public static void jumpGuildDetailList(Context ctx, String familyId, String familyName) {
        Intent intent = new Intent(ctx, GuildDetailActivity.class);
        intent.putExtra("familyId", familyId);
        intent.putExtra("familyName", familyName);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到工会收益
     * @param ctx
     */
    public static void jumpToGuildIncome(Context ctx,String mobile) {
        Intent intent = new Intent(ctx, GuildIncomeActivity.class);
        // The mobile string is the only extra GuildIncomeActivity receives from here, stored under
        // "mobile".
        intent.putExtra("mobile",mobile);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到工会收益记录
     * @param ctx
     */
    public static void jumpToGuildIncomeHistory(Context ctx) {
        Intent intent = new Intent(ctx, GuildIncomeHistoryActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 跳转到工会申请记录
     * @param ctx
     */
    public static void jumpToGuildApplyRecord(Context ctx,String familyId) {
        Intent intent = new Intent(ctx, GuildApplyRecordActivity.class);
        // familyId is stored under the same "familyId" key the guild detail helpers use.
        intent.putExtra("familyId",familyId);
        ctx.startActivity(intent);
    }

    /**
     * 绑定银联跳转
     * @param ctx
     */
    public static void jumpToBindUnionPay(Context ctx, IncomeBean incomeBean,String type) {
        Intent intent = new Intent(ctx,BindUnionPayActivity.class);
        // The IncomeBean goes under "data" and type under "type"; jumpToWidthDrawalsPay,
        // jumpToBindUnionInformation and jumpToBigManIncome reuse the "data" key for the same bean
        // type, each for a different activity.
        intent.putExtra("data",incomeBean);
        intent.putExtra("type",type);
        ctx.startActivity(intent);
    }

    /**
     * 提现方式跳转
     * @param ctx
     */
    public static void jumpToWidthDrawalsPay(Context ctx,IncomeBean incomeBean) {
        Intent intent = new Intent(ctx,WidthdrawalWayActivity.class);
        // Only the IncomeBean is passed, with no type extra, unlike jumpToBindUnionPay.
        intent.putExtra("data",incomeBean);
        ctx.startActivity(intent);
    }

    /**
     * 绑定银联信息跳转
     * @param ctx
     */
    public static void jumpToBindUnionInformation(Context ctx, IncomeBean info) {
        Intent intent = new Intent(ctx,BindUnionInformationActivity.class);
        intent.putExtra("data",info);
        ctx.startActivity(intent);
    }

    /**
     * 服务详情跳转
     * @param ctx
     */
    public static void jumpToServiceDetail(Context ctx, String f_id) {
        Intent intent = new Intent(ctx,ServiceDetailActivity.class);
        // f_id is the only extra; the same "f_id" key is used by the order, recharge and voice
        // manage helpers.
        intent.putExtra("f_id",f_id);
        ctx.startActivity(intent);
    }
    /**
     * 进入下单跳转
     * @param ctx
     */
    public static void jumpToPlaceOrder(Context ctx, String serverId) {
        Intent intent = new Intent(ctx,PlaceOrderActivity.class);
        // The service is identified by serverId under the key "serverId", not by an f_id.
        intent.putExtra("serverId",serverId);
        ctx.startActivity(intent);
    }
    /**
     * 订单充值
     * @param ctx
     */
    public static void jumpToOrderRecharge(Context ctx, String orderId,String price,String f_id) {
        Intent intent = new Intent(ctx,OrderRechargeActivity.class);
        // orderId, price and f_id are all passed as Strings, so price is carried as text and no
        // parsing or rounding happens here.
        intent.putExtra("orderId",orderId);
        intent.putExtra("price",price);
        intent.putExtra("f_id",f_id);
        ctx.startActivity(intent);
    }

    /**
     * 跳转订单详情
     * @param ctx
     */
    public static void jumpToOrderActivity(Context ctx, String f_id,String orderId,String serviceUid) {
        Intent intent = new Intent(ctx, OrderActivity.class);
        intent.putExtra("f_id",f_id);
        intent.putExtra("orderId",orderId);
        intent.putExtra("serviceUid",serviceUid);
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK; Android
        // needs this flag when startActivity is called from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * 跳转举报页
     * @param ctx
     */
    public static void jumpToServiceReporting(Context ctx,String f_id,String f_uid,String o_id) {
       // The three ids are forwarded in the order f_id, f_uid, o_id to
       // ServiceReportingActivity.createIntent.
       ctx.startActivity(ServiceReportingActivity.createIntent(ctx,f_id,f_uid,o_id));
    }

    /**
     * 跳转评价页
     * @param ctx
     */
    public static void jumpToServiceEvaluate(Activity ctx,String f_id,String f_uid,String o_id,String poster,String voiceType) {
        // Takes an Activity rather than a Context because startActivityForResult is an Activity
        // method; the result comes back to that activity's onActivityResult with request code 200,
        // so the caller must check for 200 there.
        ctx.startActivityForResult(ServiceEvaluateActivity.createIntent(ctx,f_id,f_uid,o_id,poster,voiceType),200);
    }

    /**
     * 大神收益页
     * @param ctx
     */
    public static void jumpToBigManIncome(Context ctx,IncomeBean incomeBean) {
        Intent intent = new Intent(ctx,BigManIncomeActivity.class);
        // The IncomeBean goes under "data", the same key the wallet binding helpers use for this
        // bean.
        intent.putExtra("data",incomeBean);
        ctx.startActivity(intent);
    }

    public static void jumpToBigmanClassify(Context ctx) {
        Intent intent = new Intent(ctx,BigmanClassifyActivity.class);
        ctx.startActivity(intent);
    }

    public static void jumpToBigmanDetailClassify(Context ctx,ServerTypeBean bean) {
        Intent intent = new Intent(ctx,BigmanClassifyDetailActivity.class);
        // The selected ServerTypeBean is passed whole under "data", so it has to be Serializable
        // or Parcelable for this putExtra call to compile.
        intent.putExtra("data",bean);
        ctx.startActivity(intent);

    }

    /**
     * 订单取消页
     * @param ctx
     */
    public static void jumpToCancleOrder(Context ctx,String type,String orderId,String o_stutus) {
        Intent intent = new Intent(ctx,CancleOrderActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("orderId",orderId);
        // The o_stutus parameter is stored under the key "o_status", so CancleOrderActivity has to
        // read it under that key, not under the parameter's spelling.
        intent.putExtra("o_status",o_stutus);
        ctx.startActivity(intent);
    }

    /**
     * 声音配对显示服务
     * @param ctx
     */
    public static void jumpToSelectService(Context ctx) {
        // Opens VoiceServiceCreateActivity with no extras; jumpToVoiceCreateService opens the same
        // activity through its createIntent with an f_id.
        Intent intent = new Intent(ctx,VoiceServiceCreateActivity.class);
        ctx.startActivity(intent);
    }


    /***
     * 语音互聊（暂无操作）
     * @param voiceMsg
     * @param role
     */
    public static void jumpToVoiceChat(Context ctx, final VoiceMsg voiceMsg, final int role) {
    }

    /***
     * 语音聊天订单页
     * @param context 上下文
     * @param orderId 订单号
     * @param role 角色
     */
    public static void jumpToVoiceOrder(Context context, String orderId, int role) {
        Intent intent = new Intent(context, VoiceOrderActvity.class);
        // role is stored as an int extra and orderId as a String, so VoiceOrderActvity must use an
        // int getter to read role back.
        intent.putExtra("role",role);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }


    /*
     * 我的钱包入口
     * */
    public static void jumpTomeWallet(Context context) {
        // The wallet intent comes entirely from MeWalletActivity.createIntent; nothing is passed
        // besides the context.
        context.startActivity(MeWalletActivity.createIntent(context));
    }

    //选择服务列表页
    public static void jumpToVoiceCreateService(Context context, String f_id) {
        // Reaches the same VoiceServiceCreateActivity as jumpToSelectService but through
        // createIntent with the given f_id.
        context.startActivity(VoiceServiceCreateActivity.createIntent(context,f_id));
    }

    //声音管理列表页
    public static void jumpToVoiceManage(Context context, String f_id) {
        Intent intent = new Intent(context, ServiceVoiceManageActivity.class);
        // The intent is built here rather than through a factory, so the f_id key must match the
        // one ServiceVoiceManageActivity reads.
        intent.putExtra("f_id",f_id);
        context.startActivity(intent);
    }


	/**
	 * 跳转到声音配对
	 * @param ctx
	 */
	public static void JumpToSoundMatching(Context ctx) {
		ctx.startActivity(SoundMatchingActivity.createIntent(ctx));
	}

    /**
     * 跳转到优惠卡
     * @param ctx
     */
    public static void jumpToCouponActivity(Context ctx) {
        Intent intent = new Intent(ctx,CouponActivity.class);
        // CouponActivity is started with a plain intent and no extras.
        ctx.startActivity(intent);
    }

    /**
     * 跳转到vip开通界面
     * @param ctx
     */
    public static void jumpToVipOpenActivity(Context ctx){
        ctx.startActivity(VipOpenActivity.createIntent(ctx));
    }

}
