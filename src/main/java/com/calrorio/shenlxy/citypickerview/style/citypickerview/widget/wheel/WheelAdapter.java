package com.calrorio.shenlxy.citypickerview.style.citypickerview.widget.wheel;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {


       
	/**
	 * 获取项目的最大长度
	 * 如果项目的真实长度比它小，则其左侧将填充空格。
	 * 此方法不应计算最大值 由于速度的原因，项目长度将其用作基本长度。
	 * @return the maximum length of item texts or negative value to ignore
	 */
    int getMaximumLength();
    
    /**
     * 获取项目的数量
     * @return the count of wheel items
     */
    int getItemsCount();

	/**
	 * 返回具有给定索引的项目
	 * @param index the item index
	 * @return the wheel item text or null
	 */
    String getItem(int index);
}
