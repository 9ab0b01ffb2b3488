/*
 * Contract for a view that reports whether it is showing and can hide itself.
 */
package com.calrorio.shenlxy.citypickerview.style.citypickerview.widget;

public interface CanShow {

	boolean isShow();

	void hide();
}
