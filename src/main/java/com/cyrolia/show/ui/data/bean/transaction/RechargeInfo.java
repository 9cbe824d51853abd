package com.cyrolia.show.ui.data.bean.transaction;

public class RechargeInfo {

}
