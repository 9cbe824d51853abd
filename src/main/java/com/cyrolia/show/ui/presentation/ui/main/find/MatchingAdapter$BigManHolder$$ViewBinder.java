/*
 * Binds the twenty views of one matching-list row to the fields of a BigManHolder and clears them
 * again. The holder's constructor calls ButterKnife.bind, which reaches bind here; each step finds
 * a view by id under the source view, casts it to the field's type and stores it. unbind later
 * sets every one of those fields back to null. Each id must exist in the row layout with the
 * field's view type; otherwise binding stops at the first failing id.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

/**
 * The type parameter lets this binder fill any BigManHolder subtype, since it writes only the
 * holder's own fields.
 */
public class MatchingAdapter$BigManHolder$$ViewBinder<T extends MatchingAdapter.BigManHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row's item view. Both Finder calls take the field name as text, so a lookup or
     * cast that fails reports which field could not be bound.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails outright rather than returning null when the id is absent, so
        // every field below is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
        // castView converts the found View to the field's declared type, here RelativeLayout; a
        // view of another class in the layout fails at this point.
        target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
        view = finder.findRequiredView(source, R.id.rl_user_photo, "field 'rl_user_photo'");
        target.rl_user_photo = finder.castView(view, R.id.rl_user_photo, "field 'rl_user_photo'");
        // The id image_user_photo feeds the field user_photo, so the id and field names differ
        // here and the message text uses the field name.
        view = finder.findRequiredView(source, R.id.image_user_photo, "field 'user_photo'");
        target.user_photo = finder.castView(view, R.id.image_user_photo, "field 'user_photo'");
        view = finder.findRequiredView(source, R.id.image_report, "field 'image_report'");
        target.image_report = finder.castView(view, R.id.image_report, "field 'image_report'");
        view = finder.findRequiredView(source, R.id.not_like, "field 'not_like'");
        target.not_like = finder.castView(view, R.id.not_like, "field 'not_like'");
        view = finder.findRequiredView(source, R.id.like, "field 'like'");
        target.like = finder.castView(view, R.id.like, "field 'like'");
        view = finder.findRequiredView(source, R.id.image_sex, "field 'image_sex'");
        target.image_sex = finder.castView(view, R.id.image_sex, "field 'image_sex'");
        view = finder.findRequiredView(source, R.id.image_bigman, "field 'image_bigman'");
        target.image_bigman = finder.castView(view, R.id.image_bigman, "field 'image_bigman'");
        view = finder.findRequiredView(source, R.id.image_vip, "field 'image_vip'");
        target.image_vip = finder.castView(view, R.id.image_vip, "field 'image_vip'");
        // rl_voice is stored in the camel-case field rlVoice, unlike the other fields, which keep
        // the id's own spelling.
        view = finder.findRequiredView(source, R.id.rl_voice, "field 'rlVoice'");
        target.rlVoice = finder.castView(view, R.id.rl_voice, "field 'rlVoice'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
        target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
        target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
        view = finder.findRequiredView(source, R.id.ll_like_kiss, "field 'll_like_kiss'");
        target.ll_like_kiss = finder.castView(view, R.id.ll_like_kiss, "field 'll_like_kiss'");
        view = finder.findRequiredView(source, R.id.tv_tape_time, "field 'tv_tape_time'");
        target.tv_tape_time = finder.castView(view, R.id.tv_tape_time, "field 'tv_tape_time'");
        view = finder.findRequiredView(source, R.id.iv_voice, "field 'iv_voice'");
        target.iv_voice = finder.castView(view, R.id.iv_voice, "field 'iv_voice'");
        view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tv_like_count'");
        target.tv_like_count = finder.castView(view, R.id.tv_like_count, "field 'tv_like_count'");
        view = finder.findRequiredView(source, R.id.tv_voice, "field 'tv_voice'");
        target.tv_voice = finder.castView(view, R.id.tv_voice, "field 'tv_voice'");
        view = finder.findRequiredView(source, R.id.ll_phone_num, "field 'll_phone_num'");
        target.ll_phone_num = finder.castView(view, R.id.ll_phone_num, "field 'll_phone_num'");
        view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tv_phone_num'");
        target.tv_phone_num = finder.castView(view, R.id.tv_phone_num, "field 'tv_phone_num'");
    }

    /**
     * Clears every field that bind set, so the holder no longer keeps the row's views reachable
     * after unbinding.
     */
    @Override public void unbind(T target) {
        target.rl_content = null;
        target.rl_user_photo = null;
        target.user_photo = null;
        target.image_report = null;
        target.not_like = null;
        target.like = null;
        target.image_sex = null;
        target.image_bigman = null;
        target.image_vip = null;
        target.rlVoice = null;
        target.tv_name = null;
        target.tv_distance = null;
        target.tv_info = null;
        target.ll_like_kiss = null;
        target.tv_tape_time = null;
        target.iv_voice = null;
        target.tv_like_count = null;
        target.tv_voice = null;
        target.ll_phone_num = null;
        target.tv_phone_num = null;
    }
}
