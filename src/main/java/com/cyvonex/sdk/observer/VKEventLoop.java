/*
 * Runs each posted task once on an RxJava io-scheduler thread, so post returns before the task
 * finishes.
 */
package com.cyvonex.sdk.observer;

import com.cyvonex.chinook.IAsyncTask;
import com.cyvonex.chinook.IEventLoop;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VKEventLoop extends IEventLoop {

	public VKEventLoop() {
	}

	/**
	 * 异步处理耗时任务
	 */
	@Override
	public void post(final IAsyncTask task) {
		 Observable.create(new Observable.OnSubscribe<IAsyncTask>() {
            @Override
            public void call(Subscriber<? super IAsyncTask> subscriber) {
            	// The subscriber never receives items or completion; a throwable from execute goes
            	// to doOnError, which prints its stack trace.
            	task.execute();
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
	}

}
