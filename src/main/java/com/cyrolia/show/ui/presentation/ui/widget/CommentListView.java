/*
 * Renders a short preview of comments as a vertical stack of styled text rows, with an optional
 * footer that leads to the full list. setCommentListData rebuilds every child on each call: it
 * shows at most the first three entries and formats each one as either a reply line or a plain
 * comment line. It then attaches clickable spans whose handlers open a user profile, show an
 * anonymity toast, or call back into the registered OnItemClickListener. The listener is kept in a
 * field and read at click time, so it may be set before or after the data.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.PCommentEntity;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.emoji.EmojiTextView;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Vertical container whose children are all created in code; any child views added elsewhere are
 * discarded by the next setCommentListData call.
 */
public class CommentListView extends LinearLayout {

    /**
     * Context captured in the constructor; used to build the row views, to log analytics events
     * and to open profile screens from span clicks.
     */
    private Context mContext;

    /**
     * Accent colour for nicknames and the footer; each span parses it with Color.parseColor
     * whenever it draws.
     */
    private String color = "#fd9627";
    /**
     * Body colour for message text and the reply word.
     */
    private String color_333 = "#333333";

    /**
     * Each constructor stores the context before calling init, so mContext is set before any data
     * call.
     */
    public CommentListView(Context context) {
        super(context);
        mContext = context;
        init();

    }


    public CommentListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CommentListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }


    /**
     * Read when a span or the footer is clicked, not when the spans are built; while it is null
     * those clicks do nothing.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClick(OnItemClickListener onItemClick) {
        onItemClickListener = onItemClick;
    }

    /**
     * Vertical orientation stacks one row per comment, with the footer last.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Clears the old rows, then rebuilds. A null list leaves the view empty and also skips the
     * footer, because the count check sits inside the null check. commentNum must be a decimal
     * integer string, since Integer.valueOf throws NumberFormatException otherwise.
     */
    public void setCommentListData(List<PCommentEntity> list, String commentNum) {
        removeAllViews();
        if (list != null) {
            // The i <= 2 bound caps the preview at three rows even when the list is longer; a list
            // of five yields rows only for indices 0, 1 and 2.
            for (int i = 0; i < list.size() && i <= 2; i++) {

                // Declared final so the anonymous span classes below can read it at click time.
                final PCommentEntity comment = list.get(i);

                EmojiTextView text = new EmojiTextView(mContext);
                // Adds 5 extra pixels between wrapped lines, with the spacing multiplier left at
                // 1.
                text.setLineSpacing(5, 1);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.topMargin = 2;
                text.setLayoutParams(lp);


                SpannableString ss;

                // A c_id other than "0" selects the reply layout, and a null c_id also lands here
                // because "0".equals(null) is false. Nickname and tonickname must be non-null,
                // since their lengths set every span bound below.
                if (!"0".equals(comment.getC_id())) {
                    //拼接    ("昵称（作者颜色） 回复（灰色）放上去"+"昵称（作者颜色）放上去"+": +内容")
                    ss = new SpannableString(comment.getNickname() + "回复" + comment.getTonickname() + ":" + comment.getContent());
                    // Clicking the reply word hands control to the listener's
                    // onJumpToCommunityDetail when a listener is registered.
                    ClickableSpan name = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (onItemClickListener != null) {
                                Reply reply = new Reply();
                                reply.setNickname(comment.getNickname());
                                reply.setAnonymous(comment.getAnonymous());
                                reply.setP_id(comment.getP_id());
                                reply.setP_nick(comment.getP_nick());
                                reply.setTouid(comment.getTouid());
                                reply.setUid(comment.getUid());
                                reply.setC_id(comment.getC_id());
                                reply.setTonickname(comment.getTonickname());
                                reply.setTocid(comment.getId());
                                reply.setId(comment.getId());

                                onItemClickListener.onJumpToCommunityDetail();
                            }
                        }

                        // Replaces ClickableSpan's default link styling with no underline and the
                        // body colour, so the word reads as plain text.
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //点击不要下划线
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor(color_333));
                        }
                    };
                    // Offsets follow the concatenation. With nickname "Ann", tonickname "Bo" and
                    // content "hi", the text is "Ann回复Bo:hi" (length 10), so this span covers
                    // indices 3 to 5, the two-character reply word.
                    ss.setSpan(name, comment.getNickname().length(), comment.getNickname().length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    // Clicking the colon and message content also calls onJumpToCommunityDetail
                    // when a listener is set.
                    ClickableSpan toName = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (onItemClickListener != null) {
                                Reply reply = new Reply();
                                reply.setNickname(comment.getNickname());
                                reply.setAnonymous(comment.getAnonymous());
                                reply.setP_id(comment.getP_id());
                                reply.setP_nick(comment.getP_nick());
                                reply.setTouid(comment.getTouid());
                                reply.setUid(comment.getUid());
                                reply.setC_id(comment.getC_id());
                                reply.setTonickname(comment.getTonickname());
                                reply.setTocid(comment.getTocid());
                                reply.setId(comment.getId());

                                onItemClickListener.onJumpToCommunityDetail();
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //不要下划线
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor(color_333));
                        }
                    };

                    // Starts after the nickname, the reply word and the replied-to name: in the
                    // example that is 3+2+2 = 7, running to 10, which covers ":hi".
                    ss.setSpan(toName, comment.getNickname().length() + 2 + comment.getTonickname().length(),
                            ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


                    // Gray base colour over the whole line. The two orange spans that follow are
                    // added after it, so on the name ranges the orange is applied last.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor(color_333)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, comment.getNickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // The second name range, 5 to 7 in the example, starts two characters past the
                    // nickname to skip the reply word.
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), comment.getNickname().length() + 2,
                            comment.getNickname().length() + 2 + comment.getTonickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    // For an author whose anonymous value is not "1", a name click logs the
                    // "atavar_circle_reply" event and opens that user's profile by uid; "1" shows
                    // a long toast saying the user is anonymous. A null anonymous value counts as
                    // not anonymous.
                    ClickableSpan clickonname = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (!"1".equals(comment.getAnonymous())) {
                                MobclickAgent.onEvent(mContext, "atavar_circle_reply");
                                ActivityJumper.JumpToOtherUser(mContext, comment.getUid());
                            } else {
                                CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "该用户已匿名", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //不要下划线
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor(color));
                        }
                    };
                    ss.setSpan(clickonname, 0, comment.getNickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


                    //被回复人
                    ClickableSpan clicktoname = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Unlike the author span, a null toanonymous makes the click do
                            // nothing. Only a non-null value other than "1" opens the replied-to
                            // user's profile by touid, and "1" shows the anonymity toast.
                            if (comment.getToanonymous() != null) {
                                if (!comment.getToanonymous().equals("1")) {
                                    MobclickAgent.onEvent(mContext, "atavar_circle_reply");
                                    ActivityJumper.JumpToOtherUser(mContext, comment.getTouid());
                                } else {
                                    CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "该用户已匿名", Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //不要下划线
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor(color));
                        }
                    };
                    // Same range as the second orange span, so clicking the replied-to name acts
                    // on touid rather than uid.
                    ss.setSpan(clicktoname, comment.getNickname().length() + 2, comment.getNickname().length() + 2 + comment.getTonickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    // Plain layout: with nickname "Ann" and content "hi" the text is "Ann:hi"
                    // (length 6). The orange and name-click ranges cover 0 to 4, the name plus
                    // colon, and the content span covers 4 to 6.
                    ss = new SpannableString(comment.getNickname() + ":" + comment.getContent());
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor(color_333)), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, comment.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


                    // Same profile-or-toast handling as the reply layout's author span, except
                    // that its range includes the colon.
                    ClickableSpan clickonname = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (!"1".equals(comment.getAnonymous())) {
                                MobclickAgent.onEvent(mContext, "atavar_circle_reply");
                                ActivityJumper.JumpToOtherUser(mContext, comment.getUid());
                            } else {
                                CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "该用户已匿名", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //不要下划线
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor(color));
                        }
                    };
                    ss.setSpan(clickonname, 0, comment.getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    // Clicking the content of a plain comment calls onJumpToCommunityDetail when a
                    // listener is set.
                    ClickableSpan judgeMent = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (onItemClickListener != null) {
                                Reply reply = new Reply();
                                reply.setNickname(comment.getNickname());
                                reply.setAnonymous(comment.getAnonymous());
                                reply.setP_id(comment.getP_id());
                                reply.setP_nick(comment.getP_nick());
                                reply.setTouid(comment.getTouid());
                                reply.setUid(comment.getUid());
                                reply.setC_id(comment.getC_id());
                                reply.setTonickname(comment.getTonickname());
                                reply.setTocid(comment.getId());
                                reply.setId(comment.getId());
                                reply.setTo_anonymous(comment.getAnonymous());
                                reply.setP_id(comment.getP_id());

                                onItemClickListener.onJumpToCommunityDetail();
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //不要下划线
                            ds.setUnderlineText(false);
                            ds.setColor(Color.parseColor(color_333));
                        }
                    };
                    ss.setSpan(judgeMent, comment.getNickname().length() + 1, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                }
                // Base text colour taken from resources; the colour spans above override it within
                // their ranges.
                text.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                text.setTextSize(12);
                text.setText(ss);
                // LinkMovementMethod routes touches on the TextView to the ClickableSpan handlers;
                // without it, no span onClick method would run.
                text.setMovementMethod(LinkMovementMethod.getInstance());
                addView(text);
            }

            // The footer appears only when the total count exceeds the three rows the preview can
            // show; a count of 3 or less adds nothing, whatever the list size.
            if (Integer.valueOf(commentNum) > 3) {
                final TextView commentNumtext = new TextView(mContext);
                LinearLayout.LayoutParams lpCommentNum = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Top margin is converted from 5dp so the gap scales with screen density, unlike
                // the fixed 2-pixel margin between rows.
                lpCommentNum.topMargin = PixelUtil.dp2px(mContext, 5);
                commentNumtext.setText("查看全部" + commentNum + "条评论");
                commentNumtext.setTextColor(Color.parseColor(color));
                commentNumtext.setTextSize(12);
                commentNumtext.setLayoutParams(lpCommentNum);
                // A footer click goes through the same listener callback as the content spans.
                commentNumtext.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onJumpToCommunityDetail();
                        }
                    }
                });

                addView(commentNumtext);
            }


        }


    }

    /**
     * Callback for the host screen. Clicks on the reply word, the content and the footer call
     * onJumpToCommunityDetail, while name clicks bypass the listener and open profiles directly.
     */
    public interface OnItemClickListener {
        public void onJumpToCommunityDetail();

        public void onReply(Reply reply);
    }

}
