/*
 * View contract for the backpack screen: the mounts list, the result of setting an entry mount for
 * a row, and horn data with a numeric code.
 */
package com.cyrolia.show.ui.presentation.ui.main.backpacker;

import com.cyrolia.show.ui.data.bean.MyPackerLabaInfo;
import com.cyrolia.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface MyPackerInterface extends BaseUiInterface {
    void showMyPackerData(MyPackerBean data);

    void showSetUserMountsData(String is_cancel,int position);

    void showMyLabaData(int version,MyPackerLabaInfo data);
}
