/*
 * Makes a list scroll by itself and ignore the user's touches. start() disposes any running task,
 * then subscribes to an RxJava interval whose ticks are observed on the main thread, and each tick
 * scrolls the list 20 px vertically. stop() disposes the task and clears the field, so start() can
 * be called again later.
 */
package com.calrorio.shenlxy.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AutoScrollRecyclerView extends RecyclerView {

    private Disposable mAutoTask;

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
        }
        // The first tick comes after 1000 ms and then one every 100 ms, which at 20 px per tick is
        // about 200 px per second.
        mAutoTask = Observable.interval(1000, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        //不断的滚动
                        AutoScrollRecyclerView.this.smoothScrollBy(0, 20);
                    }
                });
    }

    public void stop() {
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
            mAutoTask = null;
        }
    }

    //拦截所有触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consumes every event without calling super, so neither the list nor its items react to
        // touch.
        return true;
    }
}
