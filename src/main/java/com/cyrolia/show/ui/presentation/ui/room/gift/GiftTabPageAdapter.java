/*
 * Builds the gift panel's three pages once, in the constructor, and getItem returns those same
 * fragment instances, so callers can reach each page through the public fields. Each page picks
 * its list source from its kind argument, loads it on an io thread and shows it on the main
 * thread. Selection changes come back through onGiftSelected, which routes them by kind to the
 * room's listener. A page remembers whether its gifts may be tapped, so that setting can be given
 * before the page's view exists.
 */
package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.gift.Gift;
import com.cyrolia.show.ui.domain.GiftManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.widget.giftView.GiftClickListener;
import com.cyrolia.show.ui.presentation.ui.widget.giftView.GiftLayoutViewTwo;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The three pages of the room's gift panel: gifts (fragmentGiftOne), privilege gifts
 * (fragmentGiftTwo) and mounts (fragmentGiftThere). Each page loads its list and tells the room
 * through roomGiftItemInterface whether one of its gifts is selected.
 */
public class GiftTabPageAdapter extends FragmentPagerAdapter {

    /**
     * Each callback carries whether a gift is now selected, on the gifts, privilege and mounts
     * page respectively.
     */
    public interface roomGiftItemInterface {
        void onEmotionOneSelected(boolean isSelect);

        void onEmotionTwoSelected(boolean isSelect);

        void onEmotionThereSelected(boolean isSelect);
    }

    /**
     * This order fixes the page positions: positions 0, 1 and 2 match the kinds passed to the
     * fragments.
     */
    private static final int[] TITLES = {R.string.room_gift_tab_gift, R.string.room_gift_tab_privilege,
            R.string.room_gift_tab_mount};

    public final GiftPageFragment fragmentGiftOne;
    public final GiftPageFragment fragmentGiftTwo;
    public final GiftPageFragment fragmentGiftThere;
    private final Context context;
    private roomGiftItemInterface itemInterface;

    public GiftTabPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        // The fragments are created eagerly, so the fields are usable before the pager asks for
        // any page.
        fragmentGiftOne = GiftPageFragment.newInstance(0, this);
        fragmentGiftTwo = GiftPageFragment.newInstance(1, this);
        fragmentGiftThere = GiftPageFragment.newInstance(2, this);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 gives the mounts page.
        return position == 0 ? fragmentGiftOne : position == 1 ? fragmentGiftTwo : fragmentGiftThere;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions run from 0 to 2; any other position throws ArrayIndexOutOfBoundsException.
        return context.getString(TITLES[position]);
    }

    /**
     * The tab of a page: an icon (tab_iv, selected with its tab) over the page's title.
     */
    public View getCustomView(int position) {
        // The view is inflated with no parent, so the root's layout attributes are not applied
        // here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_room_gift_tab, null);
        ((TextView) view.findViewById(R.id.tab_tv)).setText(TITLES[position]);
        return view;
    }

    public void roomGiftItemdapter(roomGiftItemInterface itemInterface) {
        this.itemInterface = itemInterface;
    }

    /**
     * Kinds 0 and 1 go to their own callbacks and every other kind to the mounts callback; with no
     * listener set, the change is dropped.
     */
    void onGiftSelected(int kind, boolean isSelect) {
        if (itemInterface == null) {
            return;
        }
        if (kind == 0) {
            itemInterface.onEmotionOneSelected(isSelect);
        } else if (kind == 1) {
            itemInterface.onEmotionTwoSelected(isSelect);
        } else {
            itemInterface.onEmotionThereSelected(isSelect);
        }
    }

    /**
     * One page: kind 0 the gifts, 1 the privilege gifts, 2 the mounts, shown by a
     * GiftLayoutViewTwo.
     */
    public static class GiftPageFragment extends BaseFragment {

        private static final String ARG_KIND = "kind";

        /**
         * This is set only by newInstance and is not kept in the arguments; while it is null,
         * selection changes go nowhere.
         */
        private GiftTabPageAdapter adapter;
        private GiftLayoutViewTwo giftView;
        /**
         * Stays null until GiftClick is first called, and the gift view then keeps its own
         * default.
         */
        private Boolean clickable;
        private Subscription loading;

        static GiftPageFragment newInstance(int kind, GiftTabPageAdapter adapter) {
            GiftPageFragment fragment = new GiftPageFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_KIND, kind);
            fragment.setArguments(args);
            fragment.adapter = adapter;
            return fragment;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_room_gift_page;
        }

        @Override
        protected void initViews(View view) {
            final int kind = getArguments().getInt(ARG_KIND);
            giftView = $(view, R.id.room_gift_page);
            giftView.setGiftSelectChangeListener(new GiftClickListener() {
                @Override
                public void onEmotionSelected(boolean isSelect) {
                    if (adapter != null) {
                        adapter.onGiftSelected(kind, isSelect);
                    }
                }
            });
            GiftManager manager = new GiftManager();
            // Kind 0 uses getAvailableGifts, kind 1 uses getTqGiftList, and any other kind uses
            // getZqGiftList.
            Observable<BaseResponse<List<Gift>>> gifts = kind == 0 ? manager.getAvailableGifts()
                    : kind == 1 ? manager.getTqGiftList() : manager.getZqGiftList();
            loading = gifts.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<List<Gift>>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<List<Gift>> response) {
                            giftView.setGiftDatas(response.getData());
                            // The tap setting is applied again after the data, so a value set
                            // before loading finished still holds for the loaded gifts.
                            if (clickable != null) {
                                giftView.GiftClick(clickable);
                            }
                        }
                    });
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Unsubscribing stops a late response from reaching a giftView whose view is already
            // gone.
            if (loading != null) {
                loading.unsubscribe();
            }
        }

        /**
         * The gift selected on this page, or null.
         */
        public Gift getSelectedGift() {
            // Also returns null before the page's view has been built.
            return giftView == null ? null : giftView.getSelectedGift();
        }

        /**
         * Whether taps on the page's gifts select them; kept for a page not loaded yet.
         */
        public void GiftClick(boolean ifClick) {
            clickable = ifClick;
            if (giftView != null) {
                giftView.GiftClick(ifClick);
            }
        }
    }
}
