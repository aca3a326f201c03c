/*
 * Presenter for a live classroom screen. It enters a room described by a LiveAttribute, joins the
 * chat, requests balance, filter words and line choice, and shows pop-ups on the attached view.
 * enterRoom stores the attribute and room listener, logs the entry and hands off to dispatchEnter.
 * dispatchEnter either shows only an appraisal comment, or goes on to chat entry, the follow-up
 * requests, greeting and question display, and finally line choice. Network calls go through
 * LiveApiClient with the shared scheduler transformer. Their results arrive in separate subscriber
 * classes that are given this presenter.
 */
package unnamed;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.cyvonex.fengxiao.app.live.ClassStatuEnum;
import com.cyvonex.fengxiao.app.live.LiveAttribute;
import com.cyvonex.fengxiao.app.live.cmd.CMDHandler;
import com.cyvonex.fengxiao.app.live.gift.GiftInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveClassPresenter extends BasePresenter<LiveRoomView> implements LiveActions {
    public ArrayList<String> lineNames;
    public LiveAttribute liveAttribute;
    public LiveApiClient repo;
    public RoomStateMachine fxListener;
    public int screenType;
    public List<String> filterWords = new ArrayList<>();
    /**
     * Holds a chosen line position. This class only stores it and returns it.
     */
    public int lineIndex = 0;
    /**
     * Starts empty and is exposed by both getLineIds and the static lineIdsOf, which return this
     * same list object.
     */
    public ArrayList<String> lineIds = new ArrayList<>();
    /**
     * Stays null until setCmdHandler is called, so cmdHandlerOf can return null before then.
     */
    public CMDHandler cmdHandler;

    /**
     * Creates its own API client. The view, attribute and listener arrive later through attachView
     * and enterRoom.
     */
    public LiveClassPresenter() {
        repo = new LiveApiClient();
    }

    // Accessors used by the subscriber classes.
    public static RoomStateMachine fxListenerOf(LiveClassPresenter presenter) {
        return presenter.fxListener;
    }

    public static ArrayList lineIdsOf(LiveClassPresenter presenter) {
        return presenter.lineIds;
    }

    public static CMDHandler cmdHandlerOf(LiveClassPresenter presenter) {
        return presenter.cmdHandler;
    }

    public ArrayList<String> getLineIds() {
        return lineIds;
    }

    public final void subscribeLines() {
        // The request made here is getFilterWords. Its result goes to LoadLineConsumer together
        // with this presenter.
        repo.getFilterWords().compose(SchedulerTransformer.applySchedulers()).subscribe(new LoadLineConsumer(this));
    }


    public LiveAttribute getLiveAttribute() {
        return liveAttribute;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    public void setCmdHandler(CMDHandler cmdHandler) {
        this.cmdHandler = cmdHandler;
    }

    public void enterRoom(final LiveAttribute attr, RoomStateMachine listener) {
        // Returns before storing attr or listener when no view is attached, so both keep their
        // previous values.
        if (!isViewAttached()) return;
        view.showLoading();

        this.liveAttribute = attr;
        this.fxListener = listener;
        String liveRoomId = attr.getRoomId();
        String courseId = attr.getCourseId();
        String lessonId = attr.getLessonId();
        // Both tracking calls carry the same room, course and lesson ids.
        SensorsTracker.trackEnterClassMessage("enter_fx_room", "classRoomId:" + liveRoomId + ",courseId:" + courseId + ",lessonId:" + lessonId);
        SensorsTracker.trackAndroidLog("start-enter-classroom", false, "classRoomId:" + liveRoomId + ",courseId:" + courseId + ",lessonId:" + lessonId);
        dispatchEnter(attr, liveRoomId, courseId, lessonId);
    }

    public final void dispatchEnter(LiveAttribute liveAttribute, String liveRoomId, String courseId, String lessonId) {
        // The enter-success event is posted before any parsing, so it goes out even when the
        // appraisal branch returns early.
        EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.ENTER_FENGXIAP_SUCCESS));
        String appraisalJsonStr = liveAttribute.getCMD_appraisal();
        // An appraisal command that is non-empty and not the literal text null switches to the
        // comment view alone. Chat entry, the requests, the greeting and line choice below are all
        // skipped.
        if (!TextUtils.isEmpty(appraisalJsonStr) && !appraisalJsonStr.equals("null")) {
            String appraisalActionId = "";
            String appraisalActionLiveRoomId = "";
            String appraisalActionCourseId = "";
            String appraisalLessonId = "";
            try {
                // Example: kind nextClass with roomId r1 gives showComment(true, "r1", lessonId,
                // courseId). Any other kind, or a parse failure that leaves kind empty, gives
                // showComment(false, "", "", "").
                JSONObject appraisalJson = new JSONObject(appraisalJsonStr);
                appraisalActionId = appraisalJson.optString("kind");
                appraisalActionLiveRoomId = appraisalJson.optString("roomId");
                appraisalActionCourseId = appraisalJson.optString("courseId");
                appraisalLessonId = appraisalJson.optString("lessonId");
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The comment is shown whatever happened while parsing.
                if (!TextUtils.isEmpty(appraisalActionId) && appraisalActionId.equals("nextClass")) {
                    if (getView() != null) getView().showComment(true, appraisalActionLiveRoomId,
                            appraisalLessonId, appraisalActionCourseId);
                } else {
                    if (getView() != null) getView().showComment(false, "", "", "");
                }
                // Returning from finally also discards any unchecked exception thrown while
                // parsing.
                return;
            }
        }

        // Read here and passed unchanged to joinChat at the end.
        String callbackTag = liveAttribute.getCMD_barrage();

        ChatController chatController = AppContext.getInstance().getChatController();
        // The chat controller's view is set only when it has none, so an existing view is not
        // replaced.
        if (chatController.getLiveView() == null)
            chatController.setLiveView(getView());
        chatController.enterChat(
                liveRoomId,
                courseId,
                lessonId,
                liveAttribute.getSmallClassId(),
                liveAttribute.getAccountId()
        );
        // Both requests only subscribe here and do not wait; their results come later through
        // their subscribers while entry continues.
        loadLineInfo(liveAttribute.getAccountId());
        subscribeLines();

        // When welcome display is 1, a class-begin value of 1 shows the question through
        // showBeLate. Any other value takes the greeting branch.
        int joinStatus = liveAttribute.getClassIsBegin();
        if (liveAttribute.getShowWelcome() == 1) {
            if (joinStatus == 1) {
                if (getView() != null)
                    getView().showBeLate(liveAttribute.getCMD_QUESTION());
            } else {
                // 显示欢迎lesson(准时上课才会显示)
                String welComeJsonStr = liveAttribute.getJoinNum();
                if (!TextUtils.isEmpty(welComeJsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(welComeJsonStr);
                        String jointimeRank = jsonObject.optString("joinTimeRank");
                        // A joinTimeRank of -1 suppresses the award pop-up. A missing key gives an
                        // empty string, which still shows it.
                        if (!jointimeRank.equals("-1")) {
                            String awards = jsonObject.optString("awards");
                            if (getView() != null) getView().showAwardPop(jointimeRank, awards);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The question is shown only when it is non-empty and not the text null. The same
                // check repeats when welcome display is off.
                String cmd_question = liveAttribute.getCMD_QUESTION();
                if (!TextUtils.isEmpty(cmd_question) && !cmd_question.equals("null")) {
                    AppContext.getInstance().getChatController().showQuestion(cmd_question);
                }
            }
        } else {
            String cmd_question = liveAttribute.getCMD_QUESTION();
            if (!TextUtils.isEmpty(cmd_question) && !cmd_question.equals("null")) {
                AppContext.getInstance().getChatController().showQuestion(cmd_question);
            }
        }

        // Line choice is requested last, after chat entry has started.
        joinChat(liveRoomId, courseId, lessonId, callbackTag);


    }


    public void requestLessonInfo(final LiveAttribute liveAttribute, final boolean isDatachanged) {
        // The account id is sent as a string. isDatachanged is only handed to PersonalBanObserver.
        repo.getPersonalBan(
            liveAttribute.getLessonId(), liveAttribute.getRoomId(), "" + liveAttribute.getAccountId()
        ).compose(SchedulerTransformer.applySchedulers()).subscribe(new PersonalBanObserver(this, isDatachanged));
    }

    public void loadLineInfo(int accountId) {
        if (!isViewAttached()) return;

        // The account id goes out as a decimal string.
        repo.getBalance("" + accountId).compose(SchedulerTransformer.applySchedulers()).subscribe(new BalanceObserver(this));
    }

    @Override
    public void attachView(LiveRoomView view) {
        super.attachView(view);
        // Only a view that is a FragmentActivity is bound to the chat controller. Other views are
        // attached to the presenter alone.
        if (FragmentActivity.class.isInstance(view)) {
            ChatController chatController = AppContext.getInstance().getChatController();
            chatController.bindActivity((FragmentActivity) getView(), null);
            chatController.setLiveView(getView());
        }
    }

    /**
     * 发送礼物
     */
    public void sendGift(int accoutid, int pracField, GiftInfo giftInfo) {
        // The gift and pracField are handed to GiftSubscriber together with this presenter.
        repo.sendGift(accoutid, pracField, giftInfo).compose(SchedulerTransformer.applySchedulers()).subscribe(new GiftSubscriber(this, giftInfo, pracField));
    }

    /**
     * 进入弹幕
     */
    public void joinChat(final String liveRoomId, final String courseId, final String lessonId, String callbackTag) {

        // Only the course and lesson ids go into the request. The room id and callback tag go to
        // ChooseLineSubscriber.
        repo.choose(courseId, lessonId).compose(SchedulerTransformer.applySchedulers()).subscribe(new ChooseLineSubscriber(this, lessonId, liveRoomId, callbackTag));
    }

    /**
     * 切换线路
     */
    public void changeLine(String channel, boolean isTimeOut, String liveRoomId) {
        // Only a change that is not a time-out is tracked. The request is sent either way,
        // carrying the time-out flag.
        if (!isTimeOut) {
            SensorsTracker.trackEnterClassMessage("user_change_line", channel);
        }
        repo.changeLine(liveRoomId, isTimeOut, channel).compose(SchedulerTransformer.applySchedulers()).subscribe(new ChangeLineLogSubscriber(this));
    }
}
