/*
 * Builds the colored and image-decorated CharSequence pieces that the chat rows join together, all
 * from one shared instance. The instance is created lazily from the application context. Its
 * constructor reads every text color and the heart color array once, so the text builders only
 * wrap content in a ForegroundColorSpan with a stored color. The badge builders (level, fans
 * level, VIP and heart) load drawables or bitmaps at call time and attach them as image spans over
 * placeholder text.
 */
package com.cyrolia.show.ui.presentation.ui.room.pubmsg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.widget.CustomImageSpan;
import com.cyrolia.show.ui.presentation.ui.widget.heardAnim.HeartUtil;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.Spans;
import com.cyrolia.show.ui.util.View.CenterAlignImageSpan;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class MsgUtils {
    public static final String LOG_TAG = "MsgUtils";
    /**
     * Created on the first getInstance call and never replaced, so colors stay as they were
     * resolved at that time.
     */
    private static MsgUtils instance;
    private int[] heartColorArray;
    @ColorInt
    private int colorOther;
    private int colorTip;
    @ColorInt
    private int colorUsercontent;
    @ColorInt
    private int colorUsercontentFour;
    @ColorInt
    private int colorUsercontentOne;
    @ColorInt
    private int colorUsercontentThree;
    @ColorInt
    private int colorUsercontentTwo;
    @ColorInt
    private int colorPublicMsgGift;
    @ColorInt
    private int colorUsername;
    @ColorInt
    private int colorWelcome;
    /**
     * Written by buildLevel, buildFansLevel and buildHeart, each keyed by its numeric level.
     * Because the three share one key space, a later call replaces an earlier entry with the same
     * number.
     */
    private SparseArray<CharSequence> levelSequence;

    /**
     * Private so the only way to get an instance is getInstance, which passes the application
     * context.
     */
    private MsgUtils(Context context) {
        this.levelSequence = new SparseArray(128);
        this.colorUsername = getColor(context, R.color.item_public_chat_username);
        this.colorUsercontent = getColor(context, R.color.item_public_chat_usercontent);
        this.colorPublicMsgGift = getColor(context, R.color.item_public_chat_gift);
        this.colorOther = getColor(context, R.color.item_public_chat_other);
        this.colorWelcome = getColor(context, R.color.item_public_welcome);
        this.colorTip = getColor(context, R.color.item_public_tip);
        this.heartColorArray = context.getResources().getIntArray(R.array.room_heart_colors);
        this.colorUsercontentOne = getColor(context, R.color.white);
        this.colorUsercontentTwo = getColor(context, R.color.item_public_msg_content_two);
        this.colorUsercontentThree = getColor(context, R.color.item_public_msg_content_three);
        this.colorUsercontentFour = getColor(context, R.color.item_public_msg_content_four);
    }

    @ColorInt
    private int getColor(Context context, @ColorRes int res) {
        return ContextCompat.getColor(context, res);
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check inside the
     * lock stops two threads that both saw null from each constructing an instance.
     */
    public static MsgUtils getInstance() {
        if (instance == null) {
            synchronized (MsgUtils.class) {
                if (instance == null) {
                    instance = new MsgUtils(BeautyLiveApplication.getContextInstance());
                }

            }
        }
        return instance;
    }

    /**
     * The name is formatted as "name: " in the username color, with a single space passed as the
     * first argument to Spans.createSpan.
     */
    public CharSequence buildUserName(@NonNull String name) {
        return Spans.createSpan(" ", String.format("%s: ", new Object[]{name}), new ForegroundColorSpan(this.colorUsername));
    }

    public CharSequence buildUserContent(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(this.colorUsercontent));
    }

    /**
     * Uses the platform white constant rather than a color resource, so it ignores the app's
     * resource colors.
     */
    public CharSequence buildRoomContent(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(Color.WHITE));
    }

    public CharSequence buildPublishTip(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(this.colorTip));
    }

    public CharSequence buildUserContentOne(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(this.colorUsercontentOne));
    }

    public CharSequence buildUserContentTwo(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(this.colorUsercontentTwo));
    }

    public CharSequence buildUserContentThree(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(this.colorUsercontentThree));
    }

    public CharSequence buildUserContentFour(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(this.colorUsercontentFour));
    }

    public CharSequence buildUserGift(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(this.colorPublicMsgGift));
    }

    public CharSequence buildPublicMsgContent(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(this.colorUsername));
    }

    public CharSequence buildOtherContent(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(this.colorOther));
    }

    public CharSequence buildWelcomeContent(@NonNull String content) {
        return Spans.createSpan("", content, new ForegroundColorSpan(this.colorWelcome));
    }

    /**
     * Level 0 returns null, which callers replace with an empty string. For any other level, the
     * level digits (for example "12" for level 12) form the text. A CustomImageSpan carrying
     * PicUtil's level image, sized user_level_width by user_level_height, covers the full length
     * of that text. A new drawable and builder are made on every call.
     */
    @CheckResult
    @Nullable
    public CharSequence buildLevel(int level) {
        CharSequence seq = null;
        if (level != 0) {
            Context context = BeautyLiveApplication.getContextInstance();
            int levelRes = PicUtil.getLevelImageId(context, level);
            int width = context.getResources().getDimensionPixelSize(R.dimen.user_level_width);
            int height = context.getResources().getDimensionPixelSize(R.dimen.user_level_height);
            Drawable drawable = context.getResources().getDrawable(levelRes);
            drawable.setBounds(0, 0, width, height);
            SpannableStringBuilder ssb = new SpannableStringBuilder(String.valueOf(level));
            ssb.setSpan(new CustomImageSpan(drawable), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.levelSequence.put(level, ssb);
            seq = ssb;
        }
        return seq;
    }

    /**
     * Works like buildLevel but uses the fans-level image and user_fans_level_width. It shares the
     * same height and writes into the same map.
     */
    @CheckResult
    @Nullable
    public CharSequence buildFansLevel(int level) {
        CharSequence seq = null;
        if (level != 0) {
            Context context = BeautyLiveApplication.getContextInstance();
            int levelRes = PicUtil.getFansLevelImageId(context, level);
            int width = context.getResources().getDimensionPixelSize(R.dimen.user_fans_level_width);
            int height = context.getResources().getDimensionPixelSize(R.dimen.user_level_height);
            Drawable drawable = context.getResources().getDrawable(levelRes);
            drawable.setBounds(0, 0, width, height);
            SpannableStringBuilder ssb = new SpannableStringBuilder(String.valueOf(level));
            ssb.setSpan(new CustomImageSpan(drawable), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.levelSequence.put(level, ssb);
            seq = ssb;
        }
        return seq;
    }

    /**
     * Decodes is_vip_sel and scales it to a square of userinfo_item_height per side. It then
     * covers only the second of the two spaces, leaving the first space as a gap before the badge.
     * Returns null when decoding gives no bitmap.
     */
    public CharSequence buildVip() {
        int resId = R.drawable.is_vip_sel;
        SpannableString sp = null;
        Context context = BeautyLiveApplication.getContextInstance();
        int w = context.getResources().getDimensionPixelSize(R.dimen.userinfo_item_height);
        int h = context.getResources().getDimensionPixelSize(R.dimen.userinfo_item_height);
        Bitmap b = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), resId);
        if (b != null) {
            Bitmap bitMap = Bitmap.createScaledBitmap(b, w, h, false);
            sp = new SpannableString("  ");
            sp.setSpan(new CenterAlignImageSpan(bitMap), 1, 2, 1);
        }
        return sp;
    }

    /**
     * level indexes heartColorArray directly, so it must lie from 0 to the array length minus one
     * or the call throws ArrayIndexOutOfBoundsException. The heart is drawn into a new square
     * ARGB_8888 bitmap whose side is city_height.
     */
    public CharSequence buildHeart(int level) {
        int color = this.heartColorArray[level];
        Context context = BeautyLiveApplication.getContextInstance();
        int width = context.getResources().getDimensionPixelSize(R.dimen.city_height);
        int height = context.getResources().getDimensionPixelSize(R.dimen.city_height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        HeartUtil.drawHeart(new Canvas(bitmap), 0.72f, color);
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.valueOf(level));
        ssb.setSpan(new ImageSpan(context, bitmap), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.levelSequence.put(level, ssb);
        return ssb;
    }
}
