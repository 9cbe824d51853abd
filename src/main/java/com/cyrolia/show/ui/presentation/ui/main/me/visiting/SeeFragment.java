/*
 * Shows the logged-in user's visitors as a vertical pull-to-refresh list, with an empty-state
 * image when there is nothing to show. initViews reads the user id, starts the first query through
 * VisitiongListPresenter, then connects the RecyclerView to a SeeListAdapter and the
 * PtrFrameLayout to the same query. The presenter answers through the VisitiongListInterface
 * callbacks: showVisitongkList replaces the rows and toggles the empty image. Paging is off, so
 * each fetch asks for the first page again.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.visiting;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.VisitUserBean;
import com.cyrolia.show.ui.data.bean.VisitiongBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 个人主页我的访客
 */
public class SeeFragment extends BaseFragment implements VisitiongListInterface {
	public static final String ARGUMENT = "seefragment";
	private PtrFrameLayout ptr_layout;
	private XRecyclerView mRecyclerView;
	private SeeListAdapter mVisitiongdapter;
	private VisitiongListPresenter mPresenter;
	private String userid;
	private ImageView img_bg_nocontent;
	public static SeeFragment newInstance(){
		SeeFragment mFragment = new SeeFragment();
		return  mFragment;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.see_fragment;
	}
	@Override
	protected void initViews(View view) {
		// The id is read once and reused by every refresh; getLoginInfo must return non-null login
		// info here, since getUserId is called on it directly.
		userid = LocalDataManager.getInstance().getLoginInfo().getUserId();
		mRecyclerView = $(view, R.id.item_recyclerview);
		img_bg_nocontent = $(view, R.id.img_bg_nocontent);
		ptr_layout = $(view, R.id.ptr_layout);
		//来访者列表数据加载
		mPresenter = new VisitiongListPresenter(this);
		// Results are delivered through observeOn(AndroidSchedulers.mainThread()), so they arrive
		// only after this method returns and mVisitiongdapter has been set below.
		mPresenter.queryVisitionglist(userid);
		
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(mLayoutManager);
		// An adapter kept from an earlier view is reused, so rows already loaded stay instead of
		// being replaced by an empty adapter.
		mRecyclerView.setAdapter(mVisitiongdapter == null ? (mVisitiongdapter = new SeeListAdapter(getActivity())):mVisitiongdapter);
		mRecyclerView.setLoadingMoreEnabled(false);
		//设置加载效果
		BasePtr.setPagedPtrStyle(ptr_layout);
		//下拉监听
		ptr_layout.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Checking mRecyclerView rather than the given content view lets a pull start only
				// when the list itself is at its top.
				return super.checkCanDoRefresh(frame, mRecyclerView, header);
			}
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
			}

			@Override
			public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
				return false;
			}
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A refresh runs the first-page query again, which resets the presenter's page to
				// 1.
				mPresenter.queryVisitionglist(userid);
			}
		});
	}
	
	/**头部刷新结束*/
	@Override
	public void showLoadingComplete() {
		ptr_layout.refreshComplete();
	}
	/**
	 * 访客列表
	 * */
	@Override
	public void showVisitongkList(VisitiongBean data) {
		// update ignores null, so on a null response the old rows stay on screen while the check
		// below still shows the empty image; a non-null list, even an empty one, replaces all
		// rows.
		mVisitiongdapter.update(data != null ? data.getSee() : null);
		if (null != data && data.getSee().size() > 0) {
			img_bg_nocontent.setVisibility(View.GONE);
		}else {
			img_bg_nocontent.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 访客列表加载更多
	 * */
	@Override
	public void getMoreVisitList(VisitiongBean data) {
	}
	/**
	 * 主播申请记录
	 * @param list
	 */
	@Override
	public void showGuildApplyRecord(List<VisitUserBean> list) {
		
	}

	
}
