package com.calrorio.shenlxy.citypickerview.style.citypickerview.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮视图适配器界面
 */
public interface WheelViewAdapter {

	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object that gets notified when the data set changes.
	 */
    void registerDataSetObserver(DataSetObserver observer);

    /**
	 * Unregister an observer that has previously been registered with this adapter via registerDataSetObserver.
	 * @param observer the object to unregister.
	 */
    void unregisterDataSetObserver(DataSetObserver observer);
	
	/**
	 * 获取给定索引处项目的视图
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel item View
	 */
    View getItem(int index, View convertView, ViewGroup parent);
	
	/**
	 * 获取项目数
	 * @return the items count
	 */
    int getItemsCount();
	
	/**
	 * 获取 an empty item.
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty item View
	 */
    View getEmptyItem(View convertView, ViewGroup parent);
	
}
