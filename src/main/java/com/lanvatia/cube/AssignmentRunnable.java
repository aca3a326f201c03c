/*
 * Links a runnable to an Assignment. Both constructors register the new object as the assignment's
 * runnable, so the assignment's finish() and finish2() call its poll() when the task ends.
 */
package com.lanvatia.cube;

import com.lanvatia.core.Engine;

/**
 * 任务的Runnable，任务结束时会调用其poll()以移除任务
 * */
public class AssignmentRunnable implements Runnable {
	
	public Assignment assignment;
	
	public Engine engine;
	
	public AssignmentRunnable(Assignment assignment) {
		super();
		this.assignment = assignment;
		this.assignment.setRunnable(this);
	}
	
	public Assignment getAssignment() {
		return assignment;
	}

	public Engine getEngine() {
		return engine;
	}

	public AssignmentRunnable(Assignment assignment, Engine engine) {
		super();
		this.assignment = assignment;
		this.engine = engine;
		this.assignment.setRunnable(this);
	}
	
	@Override
	public void run() {
		
	}

	public void poll() {
		
	}
}
