package com.calrorio.shenlxy.citypickerview.style.citypickerview.widget.wheel;

/**
 * Wheel clicked listener interface.
 * <p>The onItemClicked() method is called when a wheel item is clicked.
 */
public interface OnWheelClickedListener {

	/**
	 * Callback method to be invoked when an item in the wheel view is clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
    void onItemClicked(WheelView wheel, int itemIndex);
}
