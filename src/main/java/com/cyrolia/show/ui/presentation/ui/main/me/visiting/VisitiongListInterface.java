package com.cyrolia.show.ui.presentation.ui.main.me.visiting;

import com.cyrolia.show.ui.data.bean.VisitUserBean;
import com.cyrolia.show.ui.data.bean.VisitiongBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * 来访者列表数据展示接口
 */
public interface VisitiongListInterface extends BaseUiInterface {
	/**
	 * 显示访问者列表
	 * */
	void showVisitongkList(VisitiongBean data);
	
	/**
	 * 加载更多访客列表
	 * */
	void getMoreVisitList(VisitiongBean data);
	
	/**
	 * 主播申请记录
	 * 
	 * @param list
	 */
	void showGuildApplyRecord(List<VisitUserBean> list);
	
}
