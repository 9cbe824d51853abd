/*
 * Backs a three-tab pager of room users: active viewers, mic requests and mic queue management,
 * each shown by a lazily created MixRoomApplyItemFragment. The adapter keeps the three
 * SystemWelcome lists itself. Each change from userJoinRoom, askRefuse, askDown or a fragment
 * click edits one or more lists, then pushes each edited list to its fragment if that fragment
 * exists yet. Viewer entries are matched by getId and carry an ask status that is set here to 0, 2
 * or 3, while request and queue entries are matched by getUid.
 */
package com.cyrolia.show.ui.presentation.ui.room.mixroom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;

import java.util.ArrayList;
import java.util.List;

/**
 * 装载viewpager的适配器
 */
public class MixApplyViewPagerAdapter extends FragmentPagerAdapter{

    private Context mContext;
    /**
     * Outer listener, called without a null check, so it must be set before any mic-up click or
     * any type-1 join that removes a request.
     */
    private setOnClickInterface onClickInterface;

    /**
     * Tab titles; their count also makes getCount return three.
     */
    private List<String> loadItems ;
    /**
     * Cached fragments for positions 0, 1 and 2, created on the first getItem and reused after
     * that; they stay null until then, which is why every refresh checks them.
     */
    private MixRoomApplyItemFragment ApplyItemFragmentOne;
    private MixRoomApplyItemFragment ApplyItemFragmentTwo;
    private MixRoomApplyItemFragment ApplyItemFragmentThree;

    /**
     * Viewer list, newest first, keyed by getId.
     */
    private List<SystemWelcome> userJoinRoomList = new ArrayList<>();
    /**
     * Mic request list, keyed by getUid; new or repeated requests are appended at the end.
     */
    private List<SystemWelcome> userShenqingRoomList = new ArrayList<>();
    /**
     * Mic queue list, keyed by getUid.
     */
    private List<SystemWelcome> userManagerRoomList = new ArrayList<>();


    public MixApplyViewPagerAdapter(FragmentManager fm, Context mContext) {
        super(fm);
        this.loadItems = new ArrayList<>();
        this.mContext = mContext;

        this.loadItems.add("活跃观众");
        this.loadItems.add("上麦申请");
        this.loadItems.add("麦序管理");
    }

    public void setOnClickListener(setOnClickInterface listener){
        onClickInterface = listener;
    }


    /**
     * Returns the cached fragment for the position, creating it on first use with the matching
     * list; any position other than 0 or 1 gets the queue fragment.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        if (position == 0){
            if (ApplyItemFragmentOne == null){
                ApplyItemFragmentOne = MixRoomApplyItemFragment.newInstance(position,userJoinRoomList);
                // A mic-up click in the viewer tab drops that uid from the request list, refreshes
                // the request tab and tells the outer listener.
                ApplyItemFragmentOne.setOnClickListener(new MixRoomApplyItemFragment.setOnClickInterface() {
                    @Override
                    public void OnMikeUpClick(String uid) {
                        for (int i = 0; i < userShenqingRoomList.size(); i++) {
                            if(userShenqingRoomList.get(i).getUid().equals(uid)){
                                userShenqingRoomList.remove(i);
                            }
                        }
                        if (ApplyItemFragmentTwo != null){
                            ApplyItemFragmentTwo.userJoinRoom(userShenqingRoomList);
                        }

                        onClickInterface.OnMikeUpClick();
                    }
                });
                fragment = ApplyItemFragmentOne;
            }else {
                fragment = ApplyItemFragmentOne;
            }

        }else if (position == 1){
            if (ApplyItemFragmentTwo == null){
                ApplyItemFragmentTwo = MixRoomApplyItemFragment.newInstance(position,userShenqingRoomList);
                // A click in the request tab resets the viewer whose id matches to status 0,
                // refreshes the viewer tab and then tells the outer listener.
                ApplyItemFragmentTwo.setOnClickListener(new MixRoomApplyItemFragment.setOnClickInterface() {
                    @Override
                    public void OnMikeUpClick(String uid) {
                        for (int i = 0; i < userJoinRoomList.size(); i++) {
                            if(userJoinRoomList.get(i).getId().equals(uid)){
                                userJoinRoomList.get(i).setAsk_status(0);
                            }
                        }
                        if (ApplyItemFragmentOne != null){
                            ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
                        }
                        onClickInterface.OnMikeUpClick();
                    }
                });
                fragment = ApplyItemFragmentTwo;
            }else {
                fragment = ApplyItemFragmentTwo;
            }
        }else {
            if (ApplyItemFragmentThree == null){
                ApplyItemFragmentThree = MixRoomApplyItemFragment.newInstance(position,userManagerRoomList);
                fragment = ApplyItemFragmentThree;
            }else {
                fragment = ApplyItemFragmentThree;
            }
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return loadItems.get(position);
    }

    @Override
    public int getCount() {
        return loadItems.size();
    }

    /**
     * POSITION_NONE makes the ViewPager treat every page as gone on notifyDataSetChanged, so pages
     * are set up again rather than kept as they were.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * @param type  操作类型
     * @param systemWelcome
     */
    public void userJoinRoom(int type ,SystemWelcome systemWelcome){
        // Type 1 is a viewer entering: an older entry with the same id is removed, the new one
        // goes to the front, and any request with that uid is dropped. For example, a re-entry of
        // id 7 moves 7 to index 0 and clears its request.
        if (type == 1){
            //用户进入房间,需要先将用户一样的从新从列表中进入
            for (int i = 0; i < userJoinRoomList.size(); i++) {
                if (userJoinRoomList.get(i).getId().equals(systemWelcome.getId())){
                    userJoinRoomList.remove(i);
                }
            }

            userJoinRoomList.add(0,systemWelcome);

            //防止初始化的时候不及时
            if (ApplyItemFragmentOne != null){
                ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
            }

            //如果在上麦申请中存在该用户，就删除该用户
            for (int i = 0; i < userShenqingRoomList.size(); i++) {
                if (userShenqingRoomList.get(i).getUid().equals(systemWelcome.getId())){
                    userShenqingRoomList.remove(i);
                    // Called once for each removed request, inside the loop.
                    onClickInterface.OnMikeUpClick();
                }
            }
            if (ApplyItemFragmentTwo != null){
                ApplyItemFragmentTwo.userJoinRoom(userShenqingRoomList);
            }
        }else if(type == 2){

            // Type 2 is a mic request: the viewer with that uid gets status 3, and the request
            // replaces any earlier one from the same uid at the end of the request list.
            for (int i = 0; i < userJoinRoomList.size(); i++) {
                if (userJoinRoomList.get(i).getId().equals(systemWelcome.getUid())){
                    userJoinRoomList.get(i).setAsk_status(3);
                }
            }

            if (ApplyItemFragmentOne != null){
                ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
            }

            //那么将进入的用户添加到用户申请和中，用户申请和列表是没有重复的用户的
            if (userShenqingRoomList.size() == 0){
                userShenqingRoomList.add(systemWelcome);
            }else{
                for (int i = 0; i < userShenqingRoomList.size(); i++) {
                    if (userShenqingRoomList.get(i).getUid().equals(systemWelcome.getUid())){
                        userShenqingRoomList.remove(i);
                    }
                }
                userShenqingRoomList.add(systemWelcome);
            }

            if (ApplyItemFragmentTwo != null){
                ApplyItemFragmentTwo.userJoinRoom(userShenqingRoomList);
            }

        }else if (type == 3){
            //将用户添加到管理当中

            if (userManagerRoomList.size() == 0){
                // Type 3 puts a user on the mic: the entry replaces any earlier one in the queue
                // list, the user's request is removed, and the viewer entry gets status 2.
                userManagerRoomList.add(systemWelcome);
            }else {
                for (int i = 0; i < userManagerRoomList.size(); i++) {
                    if (userManagerRoomList.get(i).getUid().equals(systemWelcome.getUid())){
                        userManagerRoomList.remove(i);
                    }
                }

                userManagerRoomList.add(systemWelcome);
            }

            if (ApplyItemFragmentThree != null){
                ApplyItemFragmentThree.userJoinRoom(userManagerRoomList);
            }

            //在申请列表中将该用户删除
            for (int i = 0; i < userShenqingRoomList.size(); i++) {
                if (userShenqingRoomList.get(i).getUid().equals(systemWelcome.getUid())){
                    userShenqingRoomList.remove(i);
                }
            }

            if (ApplyItemFragmentTwo != null){
                ApplyItemFragmentTwo.userJoinRoom(userShenqingRoomList);
            }

            //将用户状态改为已上麦
            for (int i = 0; i < userJoinRoomList.size(); i++) {
                if (userJoinRoomList.get(i).getId().equals(systemWelcome.getUid())){
                    userJoinRoomList.get(i).setAsk_status(2);
                }
            }

            if (ApplyItemFragmentOne != null){
                ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
            }

        }else if (type == 4){
            //使该用户变为离麦状态，并且在管理中将用户删除
            for (int i = 0; i < userJoinRoomList.size(); i++) {
                // Type 4 is a user leaving the mic: the viewer goes back to status 0 and the user
                // is removed from the queue list.
                if (userJoinRoomList.get(i).getId().equals(systemWelcome.getUid())){
                    userJoinRoomList.get(i).setAsk_status(0);
                }
            }

            if (ApplyItemFragmentOne != null){
                ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
            }

            for (int i = 0; i < userManagerRoomList.size(); i++) {
                if (userManagerRoomList.get(i).getUid().equals(systemWelcome.getUid())){
                    userManagerRoomList.remove(i);
                }

            }

            if (ApplyItemFragmentThree != null){
                ApplyItemFragmentThree.userJoinRoom(userManagerRoomList);
            }


        }else if(type == 5){
            //将该用户的状态改为离麦状态
            for (int i = 0; i < userJoinRoomList.size(); i++) {
                // Type 5 only resets the viewer to status 0; any other type value changes nothing.
                if (userJoinRoomList.get(i).getId().equals(systemWelcome.getUid())){
                    userJoinRoomList.get(i).setAsk_status(0);
                }
            }

            if (ApplyItemFragmentOne != null){
                ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
            }

            //这里不用删除麦序中的用户
        }
    }

    /**
     * 用户拒绝邀请被执行
     * @param systemWelcome
     */
    public void askRefuse(SystemWelcome systemWelcome){
        // A refused invite resets only the viewer entry whose id equals the message uid, then
        // refreshes the viewer tab.
        for (int i = 0; i < userJoinRoomList.size(); i++) {
            if (userJoinRoomList.get(i).getId().equals(systemWelcome.getUid())){
                userJoinRoomList.get(i).setAsk_status(0);
            }
        }

        if (ApplyItemFragmentOne != null){
            ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
        }
    }


    /**
     * 连麦用户下线被执行
     * @param systemWelcome
     */
    public void askDown(SystemWelcome systemWelcome){

        //将用户状态改为离麦
        for (int i = 0; i < userJoinRoomList.size(); i++) {
            // Unlike type 5, this also removes the user's request and refreshes the request tab;
            // the queue list is left as it is.
            if (userJoinRoomList.get(i).getId().equals(systemWelcome.getUid())){
                userJoinRoomList.get(i).setAsk_status(0);
            }
        }
        if (ApplyItemFragmentOne != null){
            ApplyItemFragmentOne.userJoinRoom(userJoinRoomList);
        }

        //将该用户从上麦申请中删除
        for (int i = 0; i < userShenqingRoomList.size(); i++) {
            if (userShenqingRoomList.get(i).getUid().equals(systemWelcome.getUid())){
                userShenqingRoomList.remove(i);
            }
        }

        if (ApplyItemFragmentTwo != null){
            ApplyItemFragmentTwo.userJoinRoom(userShenqingRoomList);
        }
    }


    //获取用户连麦的人数
    public int getMixUserNum(){
        int count;
        // Once the request tab exists, its own count is used; before that, the size of the request
        // list kept here is used.
        if (ApplyItemFragmentTwo != null){
            count = ApplyItemFragmentTwo.getMixUserNum();
        }else {
            count = userShenqingRoomList.size();
        }
        return count;
    }

    /**
     * Outer callback with no arguments, called after mic-up clicks in either of the first two tabs
     * and after a type-1 join removes a request.
     */
    public interface setOnClickInterface{
        public void OnMikeUpClick();
    }

}
