/*
 * Declares the callback that reports either a typed result or an error message.
 */
package com.calrorio.shenlxy.utils.net;

public interface NetCallBack<T> {
    void onSuccess(T obj);
    void onError(String obj);

}
