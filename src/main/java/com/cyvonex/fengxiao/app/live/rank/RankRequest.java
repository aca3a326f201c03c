/*
 * Fetches a live lesson's small-class and world rankings through RankApi, turns each response into
 * a list of RankBean, and requests user details for entries that lack them. A fetch runs only
 * after attach clears stopped, and it needs the disposables created by the ON_CREATE lifecycle
 * callback. handleSmallResponse and handleWorldResponse rebuild smallList or worldList from a
 * RankResponse, reuse beans held in the bean maps, and queue other ids. With 50 or fewer queued
 * ids one detail request goes out; with more, the overflow loader sends the ids from index 50 on.
 * Results reach the UI through RankCallback, and ON_DESTROY disposes the tracked requests.
 */
package com.cyvonex.fengxiao.app.live.rank;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.tencent.bugly.crashreport.CrashReport;
import com.cyvonex.fengxiao.app.live.LiveAttribute;
import com.cyvonex.fengxiao.app.live.cmd.CMDHandler;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiClient;
import unnamed.BaseSubscriber;
import unnamed.Logger2;
import unnamed.RankApi;
import unnamed.RankDetailSubscriber;
import unnamed.SchedulerTransformer;
import unnamed.SmallDetailSubscriber;
import unnamed.SmallOverflowSubscriber;
import unnamed.SmallRankSubscriber;
import unnamed.RankUserDetailObserver;
import unnamed.WorldRankSubscriber;

/**
 * Must be added as a lifecycle observer so that ON_CREATE creates disposables before any fetch or
 * detail load adds to it.
 */
public class RankRequest implements LifecycleObserver {
    /**
     * Starts true, so fetches are ignored until attach runs; volatile so a value set on one thread
     * is seen by others.
     */
    public volatile boolean stopped = true;
    public RankCallback callback;

    /**
     * Rebuilt on each non-empty small response; cachedSmallList is read as the set of ids whose
     * beans may be reused from smallBeanMap.
     */
    public List<RankBean> smallList = new ArrayList<>();
    public List<RankBean> cachedSmallList = new ArrayList<>();

    /**
     * World counterparts of the small lists, used the same way by handleWorldResponse.
     */
    public List<RankBean> worldList = new ArrayList<>();
    public List<RankBean> cachedWorldList = new ArrayList<>();

    public LiveAttribute attribute;
    public CMDHandler cmdHandler;
    /**
     * Set from the response data's b and c fields as strings and passed to the rank-changed
     * callbacks.
     */
    public String smallRank;
    public String smallPoint;
    public String worldRank;
    public String worldPoint;
    public CompositeDisposable disposables;
    /**
     * Beans keyed by account id string; a handler reuses a bean from here instead of queueing its
     * id for a detail request.
     */
    public HashMap<String, RankBean> smallBeanMap = new HashMap<>();
    /**
     * Ids still needing user details; cleared at the start of each non-empty response and filled
     * in z order, which decides which ids fall in the first 50 and which go to the overflow
     * request.
     */
    public List<String> smallIdsForDetail = new ArrayList<>();
    public List<String> worldIdsForDetail = new ArrayList<>();
    public HashMap<String, RankBean> worldBeanMap = new HashMap<>();

    /**
     * Stores the collaborators and clears stopped so fetches can run; callback may be null, and
     * each callback use in this class checks for that.
     */
    public void attach(CMDHandler cmdHandler, LiveAttribute attribute,
                       RankCallback callback) {
        this.callback = callback;
        this.attribute = attribute;
        this.cmdHandler = cmdHandler;
        stopped = false;
    }

    /**
     * Setting true makes later fetch calls return without sending a request.
     */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * 小班排行榜放榜
     */
    public void requestSmallRank(LiveAttribute attribute, String teacherId, String token) {
        // smallClassId is appended to an empty string so a numeric id matches fetchSmallRank's
        // String parameter.
        fetchSmallRank(attribute.getRoomId(), attribute.getSmallClassId()
                + "", attribute.getLessonId(), teacherId, token);
    }

    /**
     * 大班排行榜放榜
     */
    public void requestWorldRank(LiveAttribute attribute, String teacherId, String token) {
        // Sends the same room, small-class and lesson ids as the small request; only the endpoint
        // and subscriber differ.
        fetchWorldRank(attribute.getRoomId(), attribute.getSmallClassId()
                + "", attribute.getLessonId(), teacherId, token);
    }


    public final void fetchSmallRank(final String roomId, String smallClassId, final String lessonId, String teacherId, String token) {
        // Returns before building any request while stopped; disposables.add below needs ON_CREATE
        // to have run, or it throws NullPointerException.
        if (stopped) return;
        BaseSubscriber subscribe = ApiClient.getRetrofit().create(RankApi.class)
                .getSmallRank("100", roomId, smallClassId, lessonId, teacherId, "Android", token)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new SmallRankSubscriber(this, roomId, lessonId));
        // Tracking the subscription lets ON_DESTROY cancel it together with the others.
        disposables.add(subscribe);
    }

    public void fetchWorldRank(final String roomId, String smallClassId, final String lessonId, String teacherId, String token) {
        if (stopped) return;
        BaseSubscriber subscribe = ApiClient.getRetrofit().create(RankApi.class)
                .getWorldRank("100", roomId, smallClassId, lessonId, teacherId, "Android", token)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new WorldRankSubscriber(this, roomId, lessonId));
        disposables.add(subscribe);
    }

    /**
     * Only status "1" is processed; any other status leaves the lists untouched and calls no
     * callback.
     */
    public final void handleSmallResponse(RankResponse rankResponse, String classroomId, String lessonId) {
        if (rankResponse.getStatus().equals("1")) {
            final List<RankResponse.DataBean.ZBean> z = rankResponse.getData().getZ();
            if (callback != null) {
                // The point in d is reported on each status-1 response, before the z check, so it
                // updates even when the list does not.
                Logger2.logInfo("changeRepeat" + rankResponse.getData().getD());
                callback.onSmallPointChanged(rankResponse.getData().getD());
            }

            // Each z entry carries an account id string in a and a point in b, as addSmallEntry
            // reads them.
            if (z != null && z.size() != 0) {
                if (smallList == null) {
                    CrashReport.postCatchedException(new NullPointerException("smallList is null"));
                    return;
                }
                if (smallIdsForDetail == null) {
                    CrashReport.postCatchedException(new NullPointerException("forGetDetail is null"));
                    return;
                }

                // Both lists are cleared before rebuilding, so nothing from the previous response
                // survives in them.
                smallList.clear();
                smallIdsForDetail.clear();


                RankResponse.DataBean rankItems = rankResponse.getData();
                if (rankItems != null) {
                    // String concatenation turns a null b or c into the text "null".
                    smallRank = rankItems.getB() + "";
                    smallPoint = rankItems.getC() + "";
                    if (callback != null) {
                        callback.onSmallRankChanged(smallRank, smallPoint);
                    }
                }

                // Each entry in z is compared with every cached bean. A cached match reuses the
                // bean from smallBeanMap, or queues its id when the map has none. An entry with
                // no cached match calls addSmallEntry once.
                for (int i = 0; i < z.size(); i++) {
                    if (cachedSmallList.size() == 0) {
                        addSmallEntry(z, i);
                    } else {
                        boolean found = false;
                        for (int j = 0; j < cachedSmallList.size(); j++) {
                            if ((cachedSmallList.get(j).getId() + "").equals(z.get(i).getA())) {
                                found = true;
                                RankBean rankBean = smallBeanMap.get(z.get(i).getA());
                                if (rankBean != null) {
                                    smallList.add(rankBean);
                                } else {
                                    smallIdsForDetail.add(z.get(i).getA());
                                }
                                break;
                            }
                        }
                        if (!found) {
                            addSmallEntry(z, i);
                        }
                    }
                }
                // Example: 30 queued ids go to loadSmallDetail in one request; 70 go to
                // loadSmallOverflow, which sends ids 50 to 69. With none queued, no request is
                // made and onSmallListUpdated is not called from this path.
                if (smallIdsForDetail.size() > 0) {
                    if (smallIdsForDetail.size() <= 50) {
                        loadSmallDetail(classroomId, lessonId);
                    } else {
                        loadSmallOverflow(classroomId, lessonId);
                    }
                }
            } else {
                // A null or empty z republishes the current smallList without clearing it.
                if (callback != null) {
                    callback.onSmallListUpdated(smallList);
                }
            }

        }
    }

    /**
     * Same flow as handleSmallResponse but for the world list, and without a point-changed
     * callback.
     */
    public final void handleWorldResponse(RankResponse rankResponse, String classroomId, String lessonId) {
        if (rankResponse.getStatus().equals("1")) {
            final List<RankResponse.DataBean.ZBean> z = rankResponse.getData().getZ();
            if (z != null && z.size() != 0) {
                if (worldList == null) {
                    CrashReport.postCatchedException(new NullPointerException("worldList is null"));
                    return;
                }
                if (worldIdsForDetail == null) {
                    CrashReport.postCatchedException(new NullPointerException("worldforGetDetail is null"));
                    return;
                }

                worldList.clear();
                worldIdsForDetail.clear();


                RankResponse.DataBean rankItems = rankResponse.getData();
                if (rankItems != null) {
                    worldRank = rankItems.getB() + "";
                    worldPoint = rankItems.getC() + "";
                    if (callback != null) {
                        callback.onWorldRankChanged(worldRank, worldPoint);
                    }
                }

                // As in the small list, an entry with no cached match is added once, so one z
                // item yields at most one bean or queued id.
                for (int i = 0; i < z.size(); i++) {
                    if (cachedWorldList.size() == 0) {
                        addWorldEntry(z, i);
                    } else {
                        boolean found = false;
                        for (int j = 0; j < cachedWorldList.size(); j++) {
                            if ((cachedWorldList.get(j).getId() + "").equals(z.get(i).getA())) {
                                found = true;
                                RankBean rankBean = worldBeanMap.get(z.get(i).getA());
                                if (rankBean != null) {
                                    worldList.add(rankBean);
                                } else {
                                    worldIdsForDetail.add(z.get(i).getA());
                                }
                                break;
                            }
                        }
                        if (!found) {
                            addWorldEntry(z, i);
                        }
                    }
                }
                // Same 50-id split; with no queued ids, onWorldListUpdated is not called from this
                // path.
                if (worldIdsForDetail.size() > 0) {
                    if (worldIdsForDetail.size() <= 50) {
                        loadWorldDetail(classroomId, lessonId);
                    } else {
                        loadWorldOverflow(classroomId, lessonId);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onWorldListUpdated(worldList);
                }
            }

        }
    }

    /**
     * Builds a bean from z alone and queues its id, so it shows in smallList at once and gets
     * details later. rank is the zero-based index in z: the third entry gets 2. The id must be a
     * decimal int string, or Integer.parseInt throws NumberFormatException after the id has
     * already been queued.
     */
    public final void addSmallEntry(List<RankResponse.DataBean.ZBean> z, int i) {
        //如果不存在，就加到detail列表然后获取详情
        smallIdsForDetail.add(z.get(i).getA());
        RankBean rankBean = new RankBean();
        rankBean.setId(Integer.parseInt(z.get(i).getA()));
        rankBean.setRank(i);
        rankBean.setPoint(z.get(i).getB() + "");
        smallList.add(rankBean);
    }

    /**
     * World counterpart of addSmallEntry, with the same rank and parsing rules.
     */
    public final void addWorldEntry(List<RankResponse.DataBean.ZBean> z, int i) {
        //如果不存在，就加到detail列表然后获取详情
        worldIdsForDetail.add(z.get(i).getA());
        RankBean rankBean = new RankBean();
        rankBean.setId(Integer.parseInt(z.get(i).getA()));
        rankBean.setRank(i);
        rankBean.setPoint(z.get(i).getB() + "");
        worldList.add(rankBean);
    }


    //获取详情
    public final void loadSmallDetail(String classroomId, String lessonId) {
        Logger2.logInfo("getDetail");

        // An empty queue publishes smallList as it is and sends no request.
        if (smallIdsForDetail != null && smallIdsForDetail.size() == 0) {
            if (callback != null) {
                callback.onSmallListUpdated(smallList);
            }
            return;
        }
        List<String> forFLessonIds = new ArrayList<>();
        // Copies at most the first 50 queued ids: 30 ids send 30, 80 send the first 50.
        if (smallIdsForDetail.size() > 50) {
            for (int i = 0; i < 50; i++) {
                forFLessonIds.add(smallIdsForDetail.get(i));
            }
        } else {
            for (int i = 0; i < smallIdsForDetail.size(); i++) {
                forFLessonIds.add(smallIdsForDetail.get(i));
            }
        }
        RankUserDetailRequest rankUserDetailRequestF = new RankUserDetailRequest();
        rankUserDetailRequestF.setAccountIds(forFLessonIds);
        rankUserDetailRequestF.setClassroomId(classroomId);
        // The small-class id comes from the attribute given to attach, so attach must run before
        // this method.
        rankUserDetailRequestF.setSmallClassroomId(attribute.getSmallClassId() + "");
        rankUserDetailRequestF.setLessonId(lessonId);

        BaseSubscriber subscribe = ApiClient.getRetrofit().create(RankApi.class).getUserDetail(rankUserDetailRequestF)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new SmallDetailSubscriber(this));
        disposables.add(subscribe);

    }

    //获取详情
    public final void loadWorldDetail(String classroomId, String lessonId) {
        Logger2.logInfo("getDetail");

        // An empty queue republishes worldList and sends no request.
        if (worldIdsForDetail.size() == 0) {
            if (callback != null) {
                callback.onWorldListUpdated(worldList);
            }
            return;
        }
        List<String> forFLessonIds = new ArrayList<>();
        if (worldIdsForDetail.size() > 50) {
            for (int i = 0; i < 50; i++) {
                forFLessonIds.add(worldIdsForDetail.get(i));
            }
        } else {
            for (int i = 0; i < worldIdsForDetail.size(); i++) {
                forFLessonIds.add(worldIdsForDetail.get(i));
            }
        }
        RankUserDetailRequest rankUserDetailRequestF = new RankUserDetailRequest();
        rankUserDetailRequestF.setAccountIds(forFLessonIds);
        rankUserDetailRequestF.setClassroomId(classroomId);
        rankUserDetailRequestF.setSmallClassroomId(attribute.getSmallClassId() + "");
        rankUserDetailRequestF.setLessonId(lessonId);

        BaseSubscriber subscribe = ApiClient.getRetrofit().create(RankApi.class).getUserDetail(rankUserDetailRequestF)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new RankDetailSubscriber(this));
        disposables.add(subscribe);

    }

    //超过50  获取小班排行榜的详情
    public final void loadSmallOverflow(String classroomId, String lessonId) {
        // Collects queued ids from index 50 on: with 70 queued, ids 50 to 69 go out; with 50 or
        // fewer the list stays empty.
        List<String> forBLessonIds = new ArrayList<>();
        for (int i = 50; i < smallIdsForDetail.size(); i++) {
            forBLessonIds.add(smallIdsForDetail.get(i));
        }
        // With nothing past index 50, smallList is published as is and no request is sent.
        if (forBLessonIds.size() == 0) {
            if (callback != null) {
                callback.onSmallListUpdated(smallList);
            }

            return;
        }
        RankUserDetailRequest rankUserDetailRequest = new RankUserDetailRequest();
        rankUserDetailRequest.setAccountIds(forBLessonIds);
        rankUserDetailRequest.setClassroomId(classroomId);
        rankUserDetailRequest.setSmallClassroomId(attribute.getSmallClassId() + "");
        rankUserDetailRequest.setLessonId(lessonId);

        BaseSubscriber subscribe = ApiClient.getRetrofit().create(RankApi.class).getUserDetail(rankUserDetailRequest)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new SmallOverflowSubscriber(this, classroomId, lessonId));
        disposables.add(subscribe);

    }

    //超过50  获取大班排行榜的详情
    public final void loadWorldOverflow(String classroomId, String lessonId) {
        // Same index-50 split as loadSmallOverflow, applied to the world queue.
        List<String> forBLessonIds = new ArrayList<>();
        for (int i = 50; i < worldIdsForDetail.size(); i++) {
            forBLessonIds.add(worldIdsForDetail.get(i));
        }
        if (forBLessonIds.size() == 0) {
            if (callback != null) {
                callback.onWorldListUpdated(worldList);
            }

            return;
        }
        RankUserDetailRequest rankUserDetailRequest = new RankUserDetailRequest();
        rankUserDetailRequest.setAccountIds(forBLessonIds);
        rankUserDetailRequest.setClassroomId(classroomId);
        rankUserDetailRequest.setSmallClassroomId(attribute.getSmallClassId() + "");
        rankUserDetailRequest.setLessonId(lessonId);

        BaseSubscriber subscribe = ApiClient.getRetrofit().create(RankApi.class).getUserDetail(rankUserDetailRequest)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new RankUserDetailObserver(this, classroomId, lessonId));
        disposables.add(subscribe);

    }

    /**
     * These static accessors read fields of the given request without checks, so a null request
     * throws NullPointerException.
     */
    public static boolean isStopped(RankRequest request) {
        return request.stopped;
    }

    public static List<RankBean> getWorldList(RankRequest request) {
        return request.worldList;
    }

    public static HashMap<String, RankBean> getWorldBeanMap(RankRequest request) {
        return request.worldBeanMap;
    }

    public static RankCallback getCallback(RankRequest request) {
        return request.callback;
    }

    /**
     * Delegates to loadWorldDetail with the same preconditions.
     */
    public static void loadWorldDetails(RankRequest request, String classroomId, String lessonId) {
        request.loadWorldDetail(classroomId, lessonId);
    }

    /**
     * The list methods receive the live smallList or worldList objects, which the next non-empty
     * response clears and refills.
     */
    public interface RankCallback {
        void onSmallRankChanged(String smallRank, String smallPoint);

        void onSmallPointChanged(String point);

        void onWorldRankChanged(String worldRank, String worldPoint);

        void onSmallListUpdated(List<RankBean> smallList);

        void onWorldListUpdated(List<RankBean> worldList);
    }


    //生命周期
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onActivityCreated() {
        Logger2.logInfo("RankFragment LifecycleObserver ---  onActivityCreated");
        // Every fetch and detail load adds to this, so it must exist before the first request.
        disposables = new CompositeDisposable();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroyed() {
        Logger2.logInfo("RankFragment LifecycleObserver --- onActivityDestroyed");
        if (disposables != null) {
            // Cancels every tracked request; RxJava's CompositeDisposable also disposes anything
            // added after this at once.
            disposables.dispose();
        }

    }
}
