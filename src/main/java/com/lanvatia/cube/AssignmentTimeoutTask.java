/*
 * Timer task that Assignment.countdown() schedules for the task's expiration. When it fires on the
 * timer's thread, it logs a warning and ends the assignment through finish().
 */
package com.lanvatia.cube;

import android.util.Log;

import com.lanvatia.cube.util.logger.Logger;

import java.util.TimerTask;

/**
 * 任务的计数任务，当任务超过有效时间的时候，会主动调用注销任务的一系列动作
 * 
 */
public class AssignmentTimeoutTask extends TimerTask {

	public final Assignment assignment;

	public AssignmentTimeoutTask(Assignment assignment) {
		super();
		this.assignment = assignment;
	}

	/**
	 * 当任务超过有效时间的时候执行的动作
	 * */
	@Override
	public void run() {
		Log.e("Assignment", "assignment countdown at " + System.currentTimeMillis());
		int line =  Thread.currentThread().getStackTrace()[this.assignment.medStackIndex].getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[this.assignment.medStackIndex].getClassName();
		String fileName = Thread.currentThread().getStackTrace()[this.assignment.medStackIndex].getFileName();
		String methodName = Thread.currentThread().getStackTrace()[this.assignment.medStackIndex].getMethodName();
		String mlmf = clazzName+"."+methodName;
		String fl = "("+fileName+":"+line+")";
		String fm =  " assignment's timer overflow, assignment is \"" + this.assignment + "\"";
		Logger.warn(null, mlmf+fl+fm);
		// isCounting is cleared first so finish() skips its cancel branch, since this task has
		// already fired. finish() then stops the engine, notifies the runnable and ignores any
		// later calls.
		this.assignment.isCounting = false;
		this.assignment.finish();
	}
}
