/*
 * Callback contract for the present record screen: the implementing view receives one
 * PresentIcomebean to render through showList.
 */
package com.cyrolia.show.ui.presentation.ui.withdraw;

import com.cyrolia.show.ui.data.bean.me.PresentIcomebean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

/**
 * 赠送记录接口
 */
public interface IPresentRecord extends BaseUiInterface{
    void showList(PresentIcomebean presentIcomebean);
}
