package com.cyvonex.sdk.observer;

import com.cyvonex.chinook.IAsyncTask;
import com.cyvonex.chinook.IEventLoop;

import unnamed.Action1;
import unnamed.Schedulers;
import unnamed.Subscriber;

public class VKEventLoop extends IEventLoop {

	public VKEventLoop() {
	}

	/**
	 * 异步处理耗时任务
	 */
	@Override
	public void post(final IAsyncTask task) {
		 // Each task runs once on an io scheduler thread; the subscriber never receives items or
		 // completion, so nothing waits on the result.
		 Observable.create(new Observable.OnSubscribe<IAsyncTask>() {
            @Override
            public void call(Subscriber<? super IAsyncTask> subscriber) {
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
