/*
 * Single-method callback that receives one boolean status, for listeners tracking whether input
 * fields have content.
 */
package com.calrorio.shenlxy.ui.enter.view;

public interface EditTextChangeListener {
    void allHasContent(boolean status);
}
