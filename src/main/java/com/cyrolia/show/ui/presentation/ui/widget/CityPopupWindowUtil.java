/*
 * Builds and shows drop-down PopupWindows anchored under a given view: a city list, a
 * classification list, a five-column grid of ServerTypeBean items, and a two-level picker of
 * service types and subtypes with reset and confirm buttons. Each show method creates a new
 * PopupWindow, fills a RecyclerView through a setup helper or direct wiring, and reports picks to
 * the PopupWindowListener given to the constructor. The "chosen" mark lives on the item objects
 * through setChoose, and the adapters redraw from it when updateItems is called. The two-level
 * picker keeps a pending selection in the position, id and name fields; row taps and reset change
 * it, and only confirm reports it.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.login.country.city.CityEntity;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.bean.service.ServiceType;
import com.cyrolia.show.ui.data.bean.service.ServiceTypeItem;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.presentation.ui.main.bigman.SecondaryClassifyAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CityPopupWindowUtil {
    /**
     * Replaced by a new window on each setPopupWindow call; isShowWindow checks it.
     */
    PopupWindow cityWindow;
    PopupWindow classfyWindow;
    /**
     * isShowWindow does not consult this window, so an open grid does not count as showing.
     */
    PopupWindow bigmanclassfyWindow;
    Context mContext;
    PopupWindowListener listener;
    ItemAdapter cityAdapter;
    ClassfyOrderAdapter classfyAdapter;
    /**
     * Window of the two-level picker, created by setClassItem and checked by isShowWindow.
     */
    PopupWindow itemWindow ;
    /**
     * Left (parent) and right (subtype) lists of the two-level picker; the picker's click handlers
     * reach them through these fields, not through locals.
     */
    CityAdapter parentAdapter ;
    SubItemAdapter childAdapter ;

    /**
     * Index in the picker's parent list whose subtypes the right list shows; the subtype click
     * handler uses it to find that subtype list.
     */
    private int parentPosition = 0 ;
    private int childPosition = 0 ;

    /**
     * Pending picker selection passed to onItemListener on confirm; an empty string means nothing
     * is chosen at that level.
     */
    private String parentId ;
    private String childId ;
    private String parentName ;
    private String childName ;

    /**
     * mContext is used by the setup helpers and adapters to inflate rows and by the picker's
     * analytics events; listener receives every pick.
     */
    public CityPopupWindowUtil(@NonNull Context context, PopupWindowListener listener){
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Clicking a row passes its index to onClassfyListener and dismisses the window; no choose
     * marks are changed here, so the highlighted row is whatever the caller marked on the
     * entities.
     */
    public void setClassfyPopupWindow(Context context, View view, final List<CityEntity> serviceTypes, PopupWindow.OnDismissListener onDismissListener)
    {
        classfyWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        View customView = LayoutInflater.from(context).inflate(R.layout.popup_city_listview,null);
        RecyclerView listView = (RecyclerView)customView.findViewById(R.id.listView_popupWindow);
        // This overload takes a RecyclerView and resolves to the private helper that builds a
        // ClassfyOrderAdapter, not to this method.
        classfyAdapter = setClassfyPopupWindow(listView,serviceTypes);

        classfyAdapter.seOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listener.onClassfyListener(position);
                classfyWindow.dismiss();
            }
        });
        classfyWindow.setContentView(customView);
        classfyWindow.setTouchable(true);
        classfyWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the window on older
        // platform versions.
        classfyWindow.setBackgroundDrawable(new BitmapDrawable());
        classfyWindow.setAnimationStyle(R.style.popwin_anim_style);
        classfyWindow.showAsDropDown(view,0,0);
        // The dismiss listener is attached after showing, which still takes effect because
        // dismissal can only come later.
        classfyWindow.setOnDismissListener(onDismissListener);
    }


    /**
     * Each key is wrapped in a new CityEntity, so every opening starts with no row marked and a
     * previous pick is not remembered.
     */
    public void setPopupWindow(Context context, View view, List<String> keys, PopupWindow.OnDismissListener onDismissListener)
    {
        cityWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        View customView = LayoutInflater.from(context).inflate(R.layout.popup_city_listview,null);
        RecyclerView listView = (RecyclerView)customView.findViewById(R.id.listView_popupWindow);
        final List<CityEntity> serviceTypes = new ArrayList<>();
        for(String key : keys){
            CityEntity city = new CityEntity();
            city.setCity(key);
            serviceTypes.add(city);
        }
        cityAdapter = setItemPopupWindow(listView,serviceTypes);

        cityAdapter.seOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clears every mark, then marks the tapped row, so at most one row is chosen; for
                // example tapping index 2 of three keys leaves only the third marked and reports
                // its key string.
                for (CityEntity type : serviceTypes){
                    type.setChoose(false);
                }
                serviceTypes.get(position).setChoose(true);
                cityAdapter.updateItems(serviceTypes);
                listener.onItemListener(serviceTypes.get(position).getCity());
                cityWindow.dismiss();
            }
        });
        cityWindow.setContentView(customView);
        cityWindow.setTouchable(true);
        cityWindow.setOutsideTouchable(true);
        cityWindow.setBackgroundDrawable(new BitmapDrawable());
        cityWindow.setAnimationStyle(R.style.popwin_anim_style);
        cityWindow.showAsDropDown(view,0,0);
        cityWindow.setOnDismissListener(onDismissListener);
    }

    /**
     * Unlike the other windows, the RecyclerView is built in code with a white background instead
     * of inflated, and clicks go straight to the caller's SecondaryClassifyAdapter listener;
     * nothing here dismisses the window on a pick.
     */
    public void setBigmanclassfyPopupWindow(final Context context, View view, List<ServerTypeBean> types, PopupWindow.OnDismissListener onDismissListener, SecondaryClassifyAdapter.OnItemListener itemListener)
    {
        bigmanclassfyWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView listView = new RecyclerView(context);
        listView.setBackgroundColor(Color.WHITE);
        SecondaryClassifyAdapter adapter = new SecondaryClassifyAdapter(context);
        adapter.setOnItemListener(itemListener);
        adapter.updateItems(types);
        // Five columns, so for example twelve types fill three rows of 5, 5 and 2.
        GridLayoutManager mLayoutManager = new GridLayoutManager(
                context, 5);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(adapter);
        bigmanclassfyWindow.setContentView(listView);
        bigmanclassfyWindow.setTouchable(true);
        bigmanclassfyWindow.setOutsideTouchable(true);
        bigmanclassfyWindow.setBackgroundDrawable(new BitmapDrawable());
        bigmanclassfyWindow.setAnimationStyle(R.style.popwin_anim_style);
        bigmanclassfyWindow.showAsDropDown(view,0,0);
        bigmanclassfyWindow.setOnDismissListener(onDismissListener);
    }

    /**
     * A window field stays null until its show method first runs, so the null checks make this
     * return false before any window was opened.
     */
    public boolean isShowWindow(){
        if((itemWindow!=null && itemWindow.isShowing()) || (cityWindow!=null && cityWindow.isShowing()) ||
            (classfyWindow!=null && classfyWindow.isShowing()))
            return true;
        else
            return false;
    }

    private boolean isShowing;

    /**
     * Shows the two-level picker: parent types on the left, subtypes of the selected parent on the
     * right. Only parent marks are cleared before preselection; subtype marks keep whatever state
     * the objects already carry. parentId and childId are matched against item ids with equals, so
     * a null id on an item never matches.
     */
    public void setClassItem(Context context, View view, final List<ServiceType> list, String parentId, String childId, PopupWindow.OnDismissListener onDismissListener)
    {
         itemWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        View customView = LayoutInflater.from(context).inflate(R.layout.popup_bigman_item,null);
        RecyclerView listViewOne = (RecyclerView)customView.findViewById(R.id.recycler_class_one);
        RecyclerView listViewTwo = (RecyclerView)customView.findViewById(R.id.recycler_class_two);
        TextView reset = (TextView) customView.findViewById(R.id.popup_item_reset);
        TextView sure = (TextView) customView.findViewById(R.id.popup_item_sure);
        parentAdapter = setCityPopupWindow(listViewOne,list);
        for(ServiceType type : list){
            type.setChoose(false);
        }
        // Preselect the requested parent/child, or the first entry when no parent is given
        int position = 0 ;
        // A parentId with no match leaves position at 0, marks no row and leaves the id and name
        // fields empty.
        if(!TextUtils.isEmpty(parentId)){
            this.parentId = "";
            this.parentName = "";
            this.childId = "";
            this.childName = "";
            for(int i=0;i<list.size();i++){
                ServiceType type = list.get(i);
                // For example, with parent ids "a", "b", "c" and parentId "b", position becomes 1
                // and the parent fields take the id and name of "b".
                if(parentId.equals(type.getId())){
                    position = i ;
                    type.setChoose(true);
                    this.parentId = type.getId();
                    this.parentName = type.getName();
                    // Without a childId only the first subtype is marked, and the child fields
                    // stay empty. This branch expects the matched parent to have at least one
                    // subtype.
                    if(TextUtils.isEmpty(childId)){
                        type.getTwoType().get(0).setChoose(true);
                    }else{
                        // No break inside this loop, so if several subtypes share childId all are
                        // marked and the last one fills the child fields.
                        for(ServiceTypeItem itemSub : type.getTwoType()){
                            if(childId.equals(itemSub.getId())){
                                this.childId = itemSub.getId();
                                this.childName = itemSub.getName();
                                itemSub.setChoose(true);
                            }
                        }
                    }
                    // Stops at the first parent whose id matches.
                    break;
                }
            }
        }else{
            // The first subtype is marked but the child fields stay empty, so confirming at once
            // reports the first parent with no child. With an empty list nothing is assigned and
            // the id and name fields keep their earlier values.
            if(list.size()>0){
                list.get(0).setChoose(true);
                List<ServiceTypeItem> itemSubList = list.get(0).getTwoType();
                if(itemSubList!=null && itemSubList.size()>0){
                    itemSubList.get(0).setChoose(true);
                }
                this.parentId = list.get(0).getId();
                this.parentName =  list.get(0).getName();
                this.childId = "";
                this.childName = "";
            }
        }
        // Set before any tap so a subtype tap made before any parent tap resolves against the
        // preselected parent.
        parentPosition = position ;


        // A parent tap makes it the only marked parent, clears all of its subtype marks, stores
        // its id and name with an empty child, and shows its subtypes; for example tapping row 2
        // then confirming reports parent 2 with an empty child.
        parentAdapter.seOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int positionAdapterone) {
                // Logs a Umeng analytics event under a fixed key, one key per picker action.
                MobclickAgent.onEvent(mContext, "bigman_all_project_one_level");
                parentPosition = positionAdapterone ;
                for (ServiceType type : list){
                    type.setChoose(false);
                }
                list.get(positionAdapterone).setChoose(true);
                parentAdapter.updateItems(list);
                List<ServiceTypeItem> listOne = list.get(positionAdapterone).getTwoType();
                for(ServiceTypeItem type :listOne){
                    type.setChoose(false);
                }
                parentName = list.get(positionAdapterone).getName();
                CityPopupWindowUtil.this.parentId = list.get(positionAdapterone).getId();
                CityPopupWindowUtil.this.childId = "";
                childName = "";
                childAdapter.updateItems(listOne);
            }
        });

        // The right list starts with the subtypes of the preselected parent, or the first parent
        // when none matched, and is empty when there is no parent.
        childAdapter = setSubItemPopupWindow(listViewTwo,list.isEmpty() ? new ArrayList<ServiceTypeItem>() : list.get(position).getTwoType());
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int positionChild) {
                MobclickAgent.onEvent(mContext, "bigman_all_project_two_level");
                // Guards against parentPosition lying beyond the current list.
                if(list.size()>parentPosition){
                    childPosition = positionChild ;
                    ServiceType type = list.get(parentPosition);
                    List<ServiceTypeItem> itemSubList = type.getTwoType();
                    // Only the subtypes of the current parent are cleared and re-marked; the
                    // parent fields are left as preselection or the last parent tap set them.
                    for(ServiceTypeItem itemType : itemSubList){
                        itemType.setChoose(false);
                    }
                    if(itemSubList!=null && itemSubList.size()>positionChild){
                        ServiceTypeItem itemChild = itemSubList.get(positionChild);
                        itemChild.setChoose(true);
                        CityPopupWindowUtil.this.childId = itemChild.getId();
                        childName = itemChild.getName();
                        // Redraws the same subtype list so the new mark shows.
                        childAdapter.updateItems(itemSubList);
                    }
                }

            }
        });

        itemWindow.setContentView(customView);
        itemWindow.setTouchable(true);
        itemWindow.setOutsideTouchable(true);
        itemWindow.setBackgroundDrawable(new BitmapDrawable());
        itemWindow.setAnimationStyle(R.style.popwin_anim_style);
        itemWindow.showAsDropDown(view,0,0);
        // Reset only changes what is marked. The listener hears nothing until confirm. An empty
        // list has nothing to mark; otherwise this assumes the first parent has at least one
        // subtype.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "bigman_all_project_reset");
                // Back to 0 so later subtype taps resolve against the first parent, matching the
                // first row marked below.
                parentPosition = 0 ;
                for (ServiceType type : list){
                    type.setChoose(false);
                }
                if (list.isEmpty()) return;
                list.get(0).setChoose(true);
                parentAdapter.updateItems(list);
                List<ServiceTypeItem> listOne = list.get(0).getTwoType();
                for(ServiceTypeItem type :listOne){
                    type.setChoose(false);
                }
                listOne.get(0).setChoose(true);
                parentName = list.get(0).getName();
                CityPopupWindowUtil.this.parentId = list.get(0).getId();
                CityPopupWindowUtil.this.childId = "";
                childName = "";
                childAdapter.updateItems(listOne);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the pending fields as they stand; the window then closes, which triggers
                // the dismiss listener set below.
                listener.onItemListener(CityPopupWindowUtil.this.parentId,CityPopupWindowUtil.this.childId,parentName,childName);
                itemWindow.dismiss();
            }
        });

        itemWindow.setOnDismissListener(onDismissListener);
    }


    /**
     * The four setup helpers share one pattern: vertical LinearLayoutManager, a new adapter built
     * with mContext (not the show method's context), attach, load items, return the adapter for
     * click wiring.
     */
    private SubItemAdapter setSubItemPopupWindow(RecyclerView view, List<ServiceTypeItem> types)
    {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(mLayoutManager);
        SubItemAdapter cityAdapter = new SubItemAdapter(mContext);
        view.setAdapter(cityAdapter);
        cityAdapter.updateItems(types);
        return cityAdapter;
    }
    /**
     * Builds the picker's left list from the service types.
     */
    private CityAdapter setCityPopupWindow(RecyclerView view, List<ServiceType> types)
    {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(mLayoutManager);
        CityAdapter cityAdapter = new CityAdapter(mContext);
        view.setAdapter(cityAdapter);
        cityAdapter.updateItems(types);
        return cityAdapter;
    }

    /**
     * Builds the city list used by setPopupWindow.
     */
    private ItemAdapter setItemPopupWindow(RecyclerView view, List<CityEntity> types)
    {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(mLayoutManager);
        ItemAdapter cityAdapter = new ItemAdapter(mContext);
        view.setAdapter(cityAdapter);
        cityAdapter.updateItems(types);
        return cityAdapter;
    }


    /**
     * Builds the list used by the public setClassfyPopupWindow; picked by overload on the
     * RecyclerView argument.
     */
    private ClassfyOrderAdapter setClassfyPopupWindow(RecyclerView view, List<CityEntity> types)
    {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(mLayoutManager);
        ClassfyOrderAdapter cityAdapter = new ClassfyOrderAdapter(mContext);
        view.setAdapter(cityAdapter);
        cityAdapter.updateItems(types);
        return cityAdapter;
    }

    /**
     * Renders parent service types: a chosen row gets a grey background, others white. The click
     * handler calls the listener without a null check, so seOnItemClickListener must be called
     * before the first tap.
     */
    class CityAdapter extends BaseRecyclerAdapter<ServiceType> {

        public CityAdapter(Context context) {
            super(context);
        }

        OnItemClickListener onItemClickListener;

        public void seOnItemClickListener(OnItemClickListener onclickListener){
            this.onItemClickListener = onclickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CityHolder holder = new CityHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_item_text_city,parent,false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CityHolder cityHolder = (CityHolder) holder;
            ServiceType type = getItem(position);
            cityHolder.tvCity.setText(type.getName());

            if(type.isChoose()){
                cityHolder.rlParent.setBackgroundColor(Color.parseColor("#F8F8F8"));
            }else {
                cityHolder.rlParent.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            cityHolder.rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the position captured at bind time; the row is rebound when
                    // updateItems runs, which refreshes it.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Renders classification entries: a chosen row gets a highlight text color and shows the
     * iv_choose image; others get dark text and the image is GONE so it takes no space. The
     * listener must be set before a tap.
     */
    class ClassfyOrderAdapter extends BaseRecyclerAdapter<CityEntity> {

        public ClassfyOrderAdapter(Context context) {
            super(context);
        }

        OnItemClickListener onItemClickListener;

        public void seOnItemClickListener(OnItemClickListener onclickListener){
            this.onItemClickListener = onclickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ClassfyOrderHolder holder = new ClassfyOrderHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_item_text_classfy,parent,false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ClassfyOrderHolder cityHolder = (ClassfyOrderHolder) holder;
            CityEntity cityEntity = getItem(position);
            cityHolder.tvCity.setText(cityEntity.getCity());

            if(cityEntity.isChoose())
            {
                cityHolder.tvCity.setTextColor(Color.parseColor("#FFFF8800"));
                cityHolder.ivflag.setVisibility(View.VISIBLE);
            }else {
                cityHolder.tvCity.setTextColor(Color.parseColor("#FF333333"));
                cityHolder.ivflag.setVisibility(View.GONE);

            }


            cityHolder.rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Caches the text, check image and clickable row of popup_item_text_classfy.
     */
    class ClassfyOrderHolder extends RecyclerView.ViewHolder{

        TextView tvCity;
        ImageView ivflag ;

        RelativeLayout rlParent;

        public ClassfyOrderHolder(View itemView) {
            super(itemView);
            tvCity = (TextView)itemView.findViewById(R.id.tv_city);
            ivflag = (ImageView)itemView.findViewById(R.id.iv_choose);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }

    /**
     * Shared by CityAdapter and ItemAdapter, which both inflate popup_item_text_city.
     */
    class CityHolder extends RecyclerView.ViewHolder{

        TextView tvCity ;
        RelativeLayout rlParent;

        public CityHolder(View itemView) {
            super(itemView);
            tvCity = (TextView)itemView.findViewById(R.id.tv_city);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }

    /**
     * Same rendering and click forwarding as CityAdapter, but for CityEntity rows showing the city
     * text.
     */
    class ItemAdapter extends BaseRecyclerAdapter<CityEntity> {

        public ItemAdapter(Context context) {
            super(context);
        }

        OnItemClickListener onItemClickListener;

        public void seOnItemClickListener(OnItemClickListener onclickListener){
            this.onItemClickListener = onclickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CityHolder holder = new CityHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_item_text_city,parent,false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CityHolder cityHolder = (CityHolder) holder;
            CityEntity cityEntity = getItem(position);
            cityHolder.tvCity.setText(cityEntity.getCity());

            if(cityEntity.isChoose())
            {
                cityHolder.rlParent.setBackgroundColor(Color.parseColor("#F8F8F8"));
            }else {
                cityHolder.rlParent.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            cityHolder.rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Caches the text and row of popup_item_sub_text.
     */
    class ItemSubHolder extends RecyclerView.ViewHolder{

        TextView tvCity ;
        RelativeLayout rlParent;

        public ItemSubHolder(View itemView) {
            super(itemView);
            tvCity = (TextView)itemView.findViewById(R.id.tv_city);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }

    /**
     * Renders the picker's subtypes. Unlike the other adapters it skips a tap when no listener is
     * set, and its setter name is spelled setOnItemClickListener.
     */
    class SubItemAdapter extends BaseRecyclerAdapter<ServiceTypeItem> {

        public SubItemAdapter(Context context) {
            super(context);
        }

        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener itemClickListener){
            this.onItemClickListener = itemClickListener;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemSubHolder holder = new ItemSubHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_item_sub_text,parent,false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ItemSubHolder cityHolder = (ItemSubHolder) holder;
            ServiceTypeItem cityEntity = getItem(position);

            // The chosen state goes through the row's selected state, so its look comes from the
            // selectors in the row layout rather than colors set here.
            if(cityEntity.isChoose())
            {
                cityHolder.rlParent.setSelected(true);
            }else{
                cityHolder.rlParent.setSelected(false);
            }

            cityHolder.tvCity.setText(cityEntity.getName());
            cityHolder.rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener!=null)
                        onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Internal callback carrying the tapped adapter position.
     */
    interface OnItemClickListener {
        void onItemClick(int postion);
    }

    /**
     * Caller-side callbacks: the one-argument onItemListener gets the picked city string,
     * onClassfyListener the tapped classification index, and the four-argument onItemListener the
     * confirmed parent and child ids and names, with empty strings for unchosen levels.
     */
    public interface PopupWindowListener{
        public void  onItemListener(String type);
        public void  onClassfyListener(int position);

        void onItemListener(String parentId, String childId, String parentName, String childName);

        void onReset();
    }
}
