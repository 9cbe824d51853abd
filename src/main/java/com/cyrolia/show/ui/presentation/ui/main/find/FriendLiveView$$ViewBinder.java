/*
 * Generated ButterKnife binder for FriendLiveView: bind sets the RecyclerView from layout_recycler
 * and the container from rl_content, and unbind clears both. It runs from ButterKnife.bind in
 * FriendLiveView.init, after the layout has been inflated.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class FriendLiveView$$ViewBinder<T extends FriendLiveView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If either id is missing, findRequiredView throws while FriendLiveView is being constructed.
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.rl_content = null;
  }
}
