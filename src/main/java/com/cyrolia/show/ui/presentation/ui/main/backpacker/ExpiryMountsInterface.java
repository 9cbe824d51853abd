/*
 * View contract that receives the mounts list loaded for the expired mounts screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.backpacker;

import com.cyrolia.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface ExpiryMountsInterface extends BaseUiInterface {
    void showExpiryMountsData(MyPackerBean data);
}
