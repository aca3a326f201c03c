/*
 * Runs one engine task (score, synthesis or redo) as its own thread. The constructors that take an
 * engine start the thread at once, and run() then drains the message queue once a second while
 * isRunning is true, turning each JsonMessage into a JsonResult and dispatching it. Engine results
 * arrive through offerMessage, which queues them while the task runs and handles them on the
 * caller's thread once it has stopped. postJsonResult picks the listener by task type, rewrites
 * score JSON for score and redo tasks, and calls finish() on an error, a qualifying vad status or
 * an evaluate result. finish() cancels the optional timeout set up by prepare() then countdown(),
 * stops the engine through CoreService and notifies the runnable; finish2() does the matching
 * cleanup for a replay with the media player.
 */
package com.lanvatia.cube;

import android.media.MediaPlayer;
import android.util.Log;

import com.lanvatia.AIConfig;
import com.lanvatia.core.CoreService;
import com.lanvatia.core.CoreType;
import com.lanvatia.core.Engine;
import com.lanvatia.core.OnLaunchProcessListener;
import com.lanvatia.core.OnSyntheProcessListener;
import com.lanvatia.cube.output.JsonMessage;
import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.output.SyntheFile;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.policy.AccuracyPostProcess;
import com.lanvatia.cube.policy.ChinesePostProcess;
import com.lanvatia.cube.policy.ScorePostProcess;
import com.lanvatia.cube.util.logger.Logger;
import com.lanvatia.media.IRecorder;
import com.lanvatia.media.OnReplayListener;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Assignment 是调用 Engine 的最小任务单位，能够启动和结束 Engine
 * 
 */
public final class Assignment extends Thread {
	public static final String TAG = "Assignment";
	/**
	 * Shared singleton used only by finish() to stop recording or synthesis on the engine this
	 * task holds.
	 */
	public CoreService coreService = CoreService.getInstance();
	/** 任务的类型，任务的类型分为{@link AssignType#score score} and {@link AssignType#syn synch} and {@link AssignType#redo redo} */
	public AssignType assignType;
	/** 引擎列表中的一项引擎 */
	public Engine engine;
	/** 录音任务 */
	public RecordFile recordFile;
	/** 合音任务 */
	public SyntheFile syntheFile;
	/** 录音参数 */
	public CoreLaunchParam coreParam;
	/** 时间，用于验证任务的顺序 */
	public Date date;
	/** 任务的有效期，单位为毫秒，如果为-1或Long.MAX_VALUE，则代表该任务永不过期 */
	public long expiration;
	/** 
	 * 用于表示任务是否在运行中，如果为false，代表任务尚未启动或已经结束。
	 */
	public boolean isRunning;
	/** 录音器 */
	public IRecorder recorder;
	/**
	 * 媒体播放器，在finish2()中停止并释放
	 * */
	public MediaPlayer mediaPlayer;
	/** 任务的Runnable，任务结束时调用其poll() */
	public AssignmentRunnable runnable;
	/** 评分监听器，激活之后，用于监听评分之后的事件 */
	public OnLaunchProcessListener onLaunchProcessListener;
	/** 合音监听器，激活之后，用于监听合音之后的事件 */
	public OnSyntheProcessListener onSyntheProcessListener;
	/** 重放监听器，激活之后，用于监听重放之后的事件 */
	public OnReplayListener onReplayListener;
	/** 消息队列，用来接收任务的返回结果，由任务线程进行消息分发 */
	public LinkedBlockingQueue<JsonMessage> messageQueue = new LinkedBlockingQueue<JsonMessage>();
	/** 任务计数器，用于记录任务的有效时间*/
	public Timer timer;
	/** 任务计数器任务，当任务超过有效时间的时候，会主动调用注销任务的一系列动作 */
	public TimerTask timerTask;
	/** 是否正在计数中 */
	public boolean isCounting = false;
	/** 方法栈栈深 */
	public int medStackIndex = 2;
	/** 任务是否都完成了标志位 */
	public boolean isAssignmentFinish = false;
	/**
	 * Separate once-only guard for finish2(); it does not depend on isAssignmentFinish, so a task
	 * that already ran finish() still releases its media player in finish2().
	 */
	public boolean isAssignmentFinish2 = false;

	public AssignType getAssignType() {
		return assignType;
	}

	public CoreLaunchParam getCoreParam() {
		return coreParam;
	}

	public Date getDate() {
		return date;
	}

	public Engine getEngine() {
		return engine;
	}

	public long getExpiration() {
		return expiration;
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public OnLaunchProcessListener getOnLaunchProcessListener() {
		return onLaunchProcessListener;
	}

	public OnReplayListener getOnReplayListener() {
		return onReplayListener;
	}

	public OnSyntheProcessListener getOnSyntheProcessListener() {
		return onSyntheProcessListener;
	}

	public RecordFile getRecordFile() {
		return recordFile;
	}

	public IRecorder getRecorder() {
		return recorder;
	}

	public AssignmentRunnable getRunnable() {
		return runnable;
	}

	public SyntheFile getSyntheFile() {
		return syntheFile;
	}

	public void setAssignType(AssignType assignType) {
		this.assignType = assignType;
	}

	public void setCoreParam(CoreLaunchParam coreParam) {
		this.coreParam = coreParam;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setEngine(Engine engine) {
		this.engine = engine;
	}

	public void setExpiration(long expiration) {
		this.expiration = expiration;
	}

	public void setMediaPlayer(MediaPlayer player) {
		this.mediaPlayer = player;
	}

	public void setOnLaunchProcessListener(
			OnLaunchProcessListener onLaunchProcessListener) {
		this.onLaunchProcessListener = onLaunchProcessListener;
	}

	
	public void setOnReplayListener(OnReplayListener onReplayListener) {
		this.onReplayListener = onReplayListener;
	}

	public void setOnSyntheProcessListener(
			OnSyntheProcessListener onSyntheProcessListener) {
		this.onSyntheProcessListener = onSyntheProcessListener;
	}

	public void setRecordFile(RecordFile recordFile) {
		this.recordFile = recordFile;
	}

	public void setRecorder(IRecorder recorder) {
		this.recorder = recorder;
	}

	public void setRunnable(AssignmentRunnable runnable) {
		this.runnable = runnable;
	}

	public void setSyntheFile(SyntheFile syntheFile) {
		this.syntheFile = syntheFile;
	}

	/**
	 * 不带引擎的任务的构造函数，任务永不过期，不会调用start()方法
	 * 
	 * @param assignType
	 *            任务的类型
	 * @param date
	 *            任务的创建时间
	 * */
	public Assignment(AssignType assignType, Date date) {
		// Long.MAX_VALUE makes prepare() and countdown() return without creating a timer, so this
		// task never times out.
		this(assignType, date, Long.MAX_VALUE);
	}

	/**
	 * 不带引擎的任务的构造函数，不会调用start()方法
	 * 
	 * @param assignType
	 *            任务的类型
	 * @param date
	 *            任务的创建时间
	 * @param expiration
	 *            任务的有效时间， 毫秒
	 * */
	public Assignment(AssignType assignType, Date date, long expiration) {
		this.assignType = assignType;
		this.date = date;
		this.expiration = expiration;
		// isRunning is set to true although no thread is started here, so offerMessage queues
		// messages rather than handling them until finish() or finish2() clears the flag.
		this.isRunning = true;
	}

	/**
	 * 评分任务和重复练习任务的构造函数，使用之后，assignment 会调用start()方法
	 * 
	 * @param assignType
	 *            任务的类型
	 * @param engine
	 *            引擎
	 * */
	public Assignment(AssignType assignType, Engine engine) {
		// Delegates with a null coreParam and the current time as the creation date; the chain
		// ends with an expiration of -1, so no timer is used.
		this(assignType, engine, null, new Date());
	}

	/**
	 * 评分任务和重复练习任务的构造函数，使用之后，assignment 会调用start()方法
	 * 
	 * @param assignType
	 *            任务的类型
	 * @param engine
	 *            引擎
	 * @param coreParam
	 *            流程维持类的参数
	 * */
	public Assignment(AssignType assignType, Engine engine,
			CoreLaunchParam coreParam) {
		this(assignType, engine, coreParam, new Date());
	}

	/**
	 * 评分任务和重复练习任务的构造函数，使用之后，assignment 会调用start()方法
	 * 
	 * @param assignType
	 *            任务的类型
	 * @param engine
	 *            引擎
	 * @param coreParam
	 *            流程维持类的参数
	 * @param date
	 *            任务的创建时间
	 * */
	public Assignment(AssignType assignType, Engine engine,
			CoreLaunchParam coreParam, Date date) {
		// -1 is treated like Long.MAX_VALUE by prepare() and countdown(): the task has no timeout
		// unless the five-argument constructor is given a finite value.
		this(assignType, engine, coreParam, date, -1L);
	}

	/**
	 * 评分任务和重复练习任务的构造函数，使用之后，assignment 会调用start()方法
	 * 
	 * @param assignType
	 *            任务的类型
	 * @param engine
	 *            引擎
	 * @param coreParam
	 *            流程维持类的参数
	 * @param date
	 *            任务的创建时间
	 * @param expiration
	 *            评分任务的有效时间
	 * */
	public Assignment(AssignType assignType, Engine engine,
			CoreLaunchParam coreParam, Date date, long expiration) {
		super();
		this.assignType = assignType;
		this.engine = engine;
		this.coreParam = coreParam;
		this.date = date;
		this.expiration = expiration;
		this.isRunning = true;
		// start() comes last, after every field including isRunning is set, so the new thread sees
		// isRunning true and enters its loop; starting earlier could let run() read false and
		// return at once.
		this.start();
	}

	/**
	 * 被垃圾回收时输出任务的状态
	 * */
	@Override
	public void finalize() throws Throwable {
		// Logs the type, hash code and isRunning flag when the object is finalized, which shows in
		// the log whether a collected task had been finished.
		super.finalize();
		Log.d(TAG, "{type:" + this.assignType + ", hashcode:" + this.hashCode()
				+ ", isRunning:" + this.isRunning + "}");
	}

	/**
	 * 结束任务，停止计时器和引擎，并通知runnable移除该任务。<br>
	 * 多次调用该方法无效
	 * */
	public void finish() {
		// Once-only guard. isAssignmentFinish is set only at the end, so later calls from the
		// timeout task, postJsonResult or outside callers return here without stopping the engine
		// or polling the runnable again.
		if (isAssignmentFinish) return;
		// Reads the frame at index medStackIndex of the current thread's stack trace to build a
		// class.method(file:line) prefix for the log text; the same pattern is repeated before
		// each log call in these files.
		int line =  Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
		String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
		String mlmf = clazzName+"."+methodName;
		String fl = "("+fileName+":"+line+")";
		String fm =  " "+methodName+" invokes.";
		Logger.debug(null, mlmf+fl+fm);
		// The timer exists only after countdown() ran. Cancelling it keeps AssignmentTimeoutTask
		// from calling finish() later, and clearing isCounting stops a second cancel.
		if (this.isCounting) {
			int line1 =  Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			String clazzName1 = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
			String fileName1 = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
			String methodName1 = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
			String mlmf1 = clazzName1+"."+methodName1;
			String fl1 = "("+fileName1+":"+line1+")";
			String fm1 = " assignment's timer cancelled, assignment is \"" + this + "\"";
			Logger.info(null, mlmf1+fl1+fm1);
			this.timer.cancel();
			this.isCounting = false;
		}
		// The engine is stopped only if it is still running, and how depends on the task type:
		// score goes through recordStop, syn goes through synthStop, and redo only clears the
		// engine's running flag.
		if (this.engine.isRunning()) {
			int line1 =  Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			String clazzName1 = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
			String fileName1 = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
			String methodName1 = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
			String mlmf1 = clazzName1+"."+methodName1;
			String fl1 = "("+fileName1+":"+line1+")";
			String fm1 = " assignment's engine stopped, " + "assignment is \""
					+ this + "\" engine is \"" + this.engine + "\"";
			Logger.info(null, mlmf1+fl1+fm1);
			if (AssignType.score == this.assignType) {
				coreService.recordStop(this.engine);
			} else if (AssignType.syn == this.assignType) {
				coreService.synthStop(this.engine);
			} else if (AssignType.redo == this.assignType) {
				this.engine.setRunning(false);
			}
		}
		// poll() is how the owning runnable learns the task is done; a task with no runnable skips
		// this step.
		if (this.runnable != null) {
			int line1 =  Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			String clazzName1 = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
			String fileName1 = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
			String methodName1 = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
			String mlmf1 = clazzName1+"."+methodName1;
			String fl1 = "("+fileName1+":"+line1+")";
			String fm1 = " assignment completed, remove assignment " + "\""
					+ this + "\"";
			Logger.info(null, mlmf1+fl1+fm1);
			this.runnable.poll();
		}
		// Clearing isRunning ends run()'s loop within about one poll interval (1000 ms). It also
		// makes later offerMessage calls dispatch directly instead of queuing.
		if (this.isRunning) {
			this.isRunning = false;
		}
		isAssignmentFinish=true;
	}

	/**
	 * 结束播放，释放媒体播放器，并通知runnable移除该任务。<br>
	 * 多次调用该方法无效
	 * */
	public void finish2() {
		// Runs at most once, tracked by its own flag and not by isAssignmentFinish.
		if (isAssignmentFinish2) return;
		int line =  Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
		String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
		String mlmf = clazzName+"."+methodName;
		String fl = "("+fileName+":"+line+")";
		String fm =  " "+methodName+" invokes.";
		Logger.debug(null, mlmf+fl+fm);
		// stop() is called only while the player is playing. release() then frees the player in
		// either case, and the field is nulled so no later call touches a released player.
		if (null != this.mediaPlayer) {
			if (this.mediaPlayer.isPlaying()) {
				this.mediaPlayer.stop();
				int line1 =  Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
				String clazzName1 = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
				String fileName1 = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
				String methodName1 = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
				String mlmf1 = clazzName1+"."+methodName1;
				String fl1 = "("+fileName1+":"+line1+")";
				String fm1 = " assignment's media player stopped, assignment is \"" + this + "\"";
				Logger.info(null, mlmf1+fl1+fm1);
			}
			this.mediaPlayer.release();
			this.mediaPlayer = null;
			int line1 =  Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			String clazzName1 = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
			String fileName1 = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
			String methodName1 = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
			String mlmf1 = clazzName1+"."+methodName1;
			String fl1 = "("+fileName1+":"+line1+")";
			String fm1 = " assignment's media player released, assignment is \"" + this + "\"";
			Logger.info(null, mlmf1+fl1+fm1);
		}
		if (null != this.onReplayListener) {
			// The replay listener is told the replay ended, with argument 0, only after the player
			// has been released.
			this.onReplayListener.onAfterReplay(0);
		}
		if (this.runnable != null) {
			int line1 =  Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			String clazzName1 = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
			String fileName1 = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
			String methodName1 = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
			String mlmf1 = clazzName1+"."+methodName1;
			String fl1 = "("+fileName1+":"+line1+")";
			String fm1 = " assignment completed, remove assignment " + "\""
					+ this + "\"";
			Logger.info(null, mlmf1+fl1+fm1);
			this.runnable.poll();
		}
		// As in finish(), this ends run()'s loop and switches offerMessage to direct dispatch.
		if (this.isRunning) {
			this.isRunning = false;
		}
		isAssignmentFinish2=true;
	}

	/**
	 * 在消息队列中获取消息
	 * @param timeout 等待时间
	 * @param unit 时间的单位
	 * 
	 * @return 返回消息队列中的JSON消息，超时或被中断时返回null
	 * */
	public JsonMessage pollMessage(long timeout, TimeUnit unit) {
		// run() passes 1000 ms, so a null result there only means the loop rechecks isRunning and
		// waits again.
		try {
			return this.messageQueue.poll(timeout, unit);
		} catch (InterruptedException e) {
			int line =  Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			String clazzName = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
			String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
			String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
			String mlmf = clazzName+"."+methodName;
			String fl = "("+fileName+":"+line+")";
			String fm =  " assignment pollMessage interrupted, assignment is \"" + this + "\"";
			Logger.error(e, mlmf+fl+fm);
		}
		return null;
	}

	/**
	 * 如果该任务有有效期,则准备计时器
	 * */
	public void prepare() {
		// 当计数时间 expiration 为 -1 直接忽略
		if (this.expiration == Long.MAX_VALUE || -1 == this.expiration)
			return; // 如果计数器永不过期
		// A fresh Timer and task are made on each call. countdown() uses both, so prepare() must
		// come first for any task with a finite expiration, and each prepare() serves one
		// countdown(), because a TimerTask can be scheduled only once.
		timer = new Timer();
		timerTask = new AssignmentTimeoutTask(this);
	}

	/**
	 * 开启计数器
	 * */
	public void countdown() {
		// 当计数时间 expiration 为 -1 直接忽略
		if (this.expiration == Long.MAX_VALUE || -1 == this.expiration)
			return; // 如果计数器永不过期
		// isCounting is set before scheduling so finish() knows it must cancel the timer. With an
		// expiration of 5000, the timeout task fires 5000 ms after this call and runs finish() on
		// the timer's thread.
		isCounting = true;
		timer.schedule(timerTask, expiration);
		Log.d(TAG, "countdown with expiration " + expiration);
	}

	/**
	 * 任务运行中时将消息放入消息队列，否则直接处理该消息
	 * @param message 返回任务的JSON消息
	 * @param timeout 等待的时间
	 * @param unit 时间的单位
	 * 
	 * @return 返回是否成功加入队列或处理
	 * */
	public boolean offerMessage(JsonMessage message, long timeout, TimeUnit unit) {
		try {
			// While the task runs, the message is queued for the task thread; the queue is
			// unbounded, so offer returns true without waiting. Once the task has stopped, the
			// message is converted and dispatched on the caller's thread through postJsonMessage.
			if (this.isRunning) {
				return this.messageQueue.offer(message, timeout, unit);
			}
			return postJsonMessage(message);
		} catch (InterruptedException e) {
			int line =  Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			String clazzName = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
			String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
			String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
			String mlmf = clazzName+"."+methodName;
			String fl = "("+fileName+":"+line+")";
			String fm =  " assignment offerMessage interrupted, assignment is \"" + this + "\"";
			Logger.error(e, mlmf+fl+fm);
		}
		return false;
	}

	/**
	 * 将JSON消息转换为结果并直接处理
	 * @param message 返回任务的JSON消息
	 * 
	 * @return 返回是否执行成功
	 * */
	private boolean postJsonMessage(JsonMessage message) {
		// A null message counts as not handled, and no listener is called.
		if (message == null)
			return false;
		return this.postJsonResult(message.toJsonResult());
	}

	/**
	 * 处理引擎返回的JSON结果，并分发给相应的监听器
	 * @param jr 返回任务的JSON结果 
	 * 
	 * @return 返回结果是否被分发
	 * */
	private boolean postJsonResult(JsonResult jr) {
		// recordFile stays null except on an evaluate result for a score task, so the launch
		// listener receives the recorded file only with the final result.
		RecordFile recordFile = null;
		SyntheFile syntheFile = null;
		if (null == jr)
			return false;
		// A result with missing or empty JSON text is dropped before any finish() call or listener
		// callback.
		if (jr.getJsonText() == null || jr.getJsonText().length() == 0)
			return false;
		int type = jr.getJsonType();
		// syntheFile starts as the task's file and is set to null on an error for a syn task, so
		// onAfterSynthe receives null in that case.
		syntheFile = this.getSyntheFile();
		int line =  Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
		String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
		String mlmf = clazzName+"."+methodName;
		String fl = "("+fileName+":"+line+")";
		String fm =  " assignment receive json from engine, assignment is \"" + this +"\" engine is \""+engine+"\"";
		String typeM =" json type is "+type;
		// The log text maps type numbers to kinds (1 error, 2 vad, 3 sound, 4 segment, 5
		// evaluate), and the switch below uses the same numbers.
		String jr1 = mlmf+fl+fm+typeM+" \neach type means "+"{\"1\":\"error\",\"2\":\"vad\",\"3\":\"sound\",\"4\":\"segment\",\"5\":\"evaluate\"}";
		Logger.info(null,jr1);
		// finish() runs for an error, for a vad result on a score task when isVadStatus2() is
		// true, and for an evaluate result; sound, segment and unknown types only log. When called
		// from run(), the loop exits after this result is dispatched, because finish() has cleared
		// isRunning.
		switch (type) {
		case 1:
			Log.d(TAG, "assignment receive error");
			this.finish();
			if (AssignType.syn == this.getAssignType()) {
				syntheFile = null;
			}
			break;
		case 2:
			Log.d(TAG, "assignment receive vad");
			if (AssignType.score == this.assignType && jr.isVadStatus2()) {
				this.finish();
			}
			break;
		case 3:
			Log.d(TAG, "assignment receive sound");
			break;
		case 4:
			Log.d(TAG, "assignment receive segment");
			break;
		case 5:
			Log.d(TAG, "assignment receive evaluate");
			if (AssignType.score == this.getAssignType()) {
				recordFile = this.getRecordFile();
			}
			this.finish();
			break;
		}
		// The JSON text is rewritten before the launch listener sees it, according to coreParam's
		// core type. English sentence and word scores get ScorePostProcess when getImproveScroe()
		// is on, then AccuracyPostProcess when isReviseScore() is on. Chinese word and sentence
		// scores always get ChinesePostProcess. en_pred_score gets only AccuracyPostProcess under
		// isReviseScore(). Other core types pass through unchanged.
		if (AssignType.score == this.assignType || AssignType.redo == this.assignType) {
			if (coreParam.getCoreType() == CoreType.en_sent_score
					|| coreParam.getCoreType() == CoreType.en_word_score) {
				if (AIConfig.getInstance().getImproveScroe()) {
					jr.setJsonText(new ScorePostProcess().process(jr.getJsonText()));
				}
				if (AIConfig.getInstance().isReviseScore()) {
					jr.setJsonText(new AccuracyPostProcess().process(
							jr.getJsonText(), coreParam.getCoreType(),
							coreParam.getRank(), coreParam.isOnline()));
				}
			} else if (coreParam.getCoreType() == CoreType.cn_word_score
					|| coreParam.getCoreType() == CoreType.cn_sent_score) {
				jr.setJsonText(new ChinesePostProcess().process(jr.getJsonText()));
			} else if (coreParam.getCoreType() == CoreType.en_pred_score) {
				if (AIConfig.getInstance().isReviseScore()) {
					jr.setJsonText(new AccuracyPostProcess().process(
							jr.getJsonText(), CoreType.en_pred_score,
							coreParam.getRank(), coreParam.isOnline()));
				}
			}
			// A post-processor that yields null or empty text suppresses the callback, and false
			// is returned even though finish() may already have run above.
			if (jr.getJsonText() == null || jr.getJsonText().length() == 0) {
				return false;
			}
			// Score and redo results go to the launch listener, so it must be set before this task
			// receives results.
			this.getOnLaunchProcessListener().onAfterLaunch(type, jr,
					recordFile);
		} else if (AssignType.syn == this.assignType) {
			// Synthesis results go to the synthesis listener. Other task types get no callback but
			// still return true.
			this.getOnSyntheProcessListener()
					.onAfterSynthe(type, jr, syntheFile);
		} 
		return true;
	}

	
	/**
	 * 核心处理线程，运行期间不断从消息队列取出消息并处理
	 * */
	@Override
	public void run() {
		int line =  Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String clazzName = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
		String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
		String mlmf = clazzName+"."+methodName;
		String fl = "("+fileName+":"+line+")";
		String fm =  " "+methodName+" invokes.";
		Logger.debug(null, mlmf+fl+fm);
		// The 1000 ms poll timeout lets a cleared isRunning be noticed within about a second even
		// when no message arrives. Messages still queued when the loop ends are not dispatched
		// here.
		while (this.isRunning) {
			JsonMessage message = this.pollMessage(1000,
					TimeUnit.MILLISECONDS);
			if (null != message)
				this.postJsonResult(message.toJsonResult());
		}
	}

	@Override
	public String toString() {
		// Every log line in this class identifies the task through this text: its type plus its
		// hash code.
		return "A " + this.assignType + " assignment with hashcode "
				+ this.hashCode();
	}
}
