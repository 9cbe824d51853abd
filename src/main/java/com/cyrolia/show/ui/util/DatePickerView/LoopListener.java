/*
 * Single-method callback passed the selected item's index as an int.
 */
package com.cyrolia.show.ui.util.DatePickerView;

/**
 * 循环滚动监听器
 */
public interface LoopListener {
	void onItemSelect(int item);
}
