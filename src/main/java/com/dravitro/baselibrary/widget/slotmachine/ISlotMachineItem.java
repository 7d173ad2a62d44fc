package com.dravitro.baselibrary.widget.slotmachine;

import android.view.View;

/**
 * Describe:描述转动元素
 */
public interface ISlotMachineItem {

	/** 获取在滚动机上显示的view */
	View getView();

	/** 获取此元素的最终结果 */
	int getResult();
}
