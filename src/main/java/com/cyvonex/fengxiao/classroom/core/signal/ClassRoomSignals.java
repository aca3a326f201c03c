/*
 * Converts classroom signals between JSON text and typed signal objects, and defines those signal
 * types as plain field holders. Decoder reads the "type" key from the text, asks an
 * IClassroomSignalHelper for the class mapped to that type, and deserializes the whole text into
 * that class. Encoder does the reverse: it reads the type from the object, looks up the same class
 * and serializes the object as that class. Both directions need the helper's mapping to be filled
 * for every type in use. Under default field naming, they also need the JSON keys to match the
 * public field names of the signal classes below.
 */
package com.cyvonex.fengxiao.classroom.core.signal;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbsClassRoomSignal;
import unnamed.Preconditions2;
import unnamed.QuizAnswerUtils;

@Keep
public final class ClassRoomSignals {

    @Keep
    public static final class Decoder {

        /**
         * Returns null in three cases: the text does not parse as a JSON object, it has no "type"
         * key, or its "type" is empty. Otherwise the original text is parsed a second time,
         * straight into the class the helper maps to that type. For example,
         * {"type":"t1","uid":"7"} with t1 mapped to SignalStartClass yields a SignalStartClass
         * whose uid is "7".
         */
        @NonNull
        public static AbsClassRoomSignal decode(final IClassroomSignalHelper<? extends AbsClassRoomSignal> helper, final String jsonSignal) {
            AbsClassRoomSignal classRoomSignal = null;
            JSONObject jsonObject = init(jsonSignal);
            // init returns null rather than throwing on malformed text, so this check is the
            // parse-failure path.
            if (jsonObject == null) return null;
            String type = null;
            // getString throws when the key is absent. The catch then leaves type as null, and the
            // isEmpty check below returns null.
            try {
                type = jsonObject.getString("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(type)) return classRoomSignal;
            // The converter reads the raw string, not jsonObject, so the type key and every field
            // are parsed again by the converter from QuizAnswerUtils.getGson(). The target class
            // comes from the helper, not from the JSON.
            classRoomSignal = QuizAnswerUtils.getGson().fromJson(jsonSignal, helper.getBeanClass(type));
            return classRoomSignal;
        }

        /**
         * Parses the text into an org.json object, or returns null when it is not well-formed
         * JSON; the exception is only printed. Preconditions2.checkNotEmpty is called on the raw
         * text before parsing.
         */
        public static JSONObject init(final String jsonSignal) {
            JSONObject jsonObject = null;
            Preconditions2.checkNotEmpty(jsonSignal);
            try {
                jsonObject = new JSONObject(jsonSignal);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

    }

    @Keep
    public static final class Encoder {

        /**
         * Mirrors Decoder.decode: it looks up the bean class by the signal's own type and
         * serializes the signal as that class. A null signal throws IllegalArgumentException from
         * init, and an empty or null type returns null. beanClass.cast throws ClassCastException
         * when the signal is not an instance of the class mapped to its type. One example is a
         * SignalOpenBarrage whose type is mapped to SignalOpenBarrageGift.
         */
        public static String encode(final IClassroomSignalHelper<? extends AbsClassRoomSignal> helper, @NonNull final AbsClassRoomSignal absClassRoomSignal) {
            final AbsClassRoomSignal signal = init(absClassRoomSignal);
            final String type = signal.getType();
            // With no type there is nothing to look up, so encoding stops here before the helper
            // is asked.
            if (TextUtils.isEmpty(type)) return null;
            final Class<? extends AbsClassRoomSignal> beanClass = helper.getBeanClass(type);
            return QuizAnswerUtils.getGson().toJson(beanClass.cast(signal));
        }

        /**
         * Passes a non-null signal through unchanged and throws on null, so encode never
         * dereferences a null signal.
         */
        public static AbsClassRoomSignal init(final AbsClassRoomSignal absClassRoomSignal) {
            if (absClassRoomSignal != null) return absClassRoomSignal;
            throw new IllegalArgumentException("absClassRoomSignal is not illegal AbsClassRoomSignal instance!");
        }
    }

    /**
     * This class and the ones after it add only public fields and matching accessors to
     * AbsClassRoomSignal. With default field naming the field names are the JSON keys, so renaming
     * a field changes the JSON this code reads and writes.
     */
    @Keep
    public static final class SignalStartClass extends AbsClassRoomSignal {
        public String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    @Keep
    public static final class SignalFinishClass extends AbsClassRoomSignal {
        public String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Holds the same single uid field as SignalStartClass. Only the class differs, and that class
     * is what the helper's type mapping and each consumer's generic type key on.
     */
    @Keep
    public static final class SignalClassStartTest extends AbsClassRoomSignal {
        public String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    @Keep
    public static final class SignalClassFinishTest extends AbsClassRoomSignal {
        public String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * The accessors are named for an index but read and write the field which, so the JSON key is
     * "which", not "index". Being an int, it decodes to 0 when the key is absent.
     */
    @Keep
    public static final class SignalSwitchPaper extends AbsClassRoomSignal {

        public String questionType;
        public int which;

        public int getIndex() {
            return which;
        }

        public void setIndex(int which) {
            this.which = which;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }
    }

    /**
     * SignalOpenBarrage, SignalCloseBarrageOrGift and SignalOpenBarrageGift each carry only a uid.
     * Their consumers re-encode the whole signal to JSON for the callback instead of reading the
     * uid.
     */
    @Keep
    public static final class SignalOpenBarrage extends AbsClassRoomSignal {

        public String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    @Keep
    public static final class SignalCloseBarrageOrGift extends AbsClassRoomSignal {

        public String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    @Keep
    public static final class SignalOpenBarrageGift extends AbsClassRoomSignal {

        public String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * maxLimit and minLimit are ints that decode to 0 when absent from the JSON. identity is a
     * free string, and this class checks none of these values.
     */
    @Keep
    public static final class SignalOpenRedPackage extends AbsClassRoomSignal {

        public String uid;
        public int maxLimit;
        public String identity;
        public int minLimit;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getMaxLimit() {
            return maxLimit;
        }

        public void setMaxLimit(int maxLimit) {
            this.maxLimit = maxLimit;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public int getMinLimit() {
            return minLimit;
        }

        public void setMinLimit(int minLimit) {
            this.minLimit = minLimit;
        }
    }

    @Keep
    public static final class SignalCloseRedPackage extends AbsClassRoomSignal {

        public String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Carries fx_id instead of the uid that most signals here use.
     */
    @Keep
    public static final class SignalOpenMVPPackage extends AbsClassRoomSignal {
        public String fx_id;

        public String getFx_id() {
            return fx_id;
        }

        public void setFx_id(String fx_id) {
            this.fx_id = fx_id;
        }
    }

    /**
     * Carries both fx_id and uid, but SignalNoTalkingConsumer reads neither and only invokes the
     * callback.
     */
    @Keep
    public static final class SignalNoTalking extends AbsClassRoomSignal {

        public String fx_id;
        public String uid;

        public String getFx_id() {
            return fx_id;
        }

        public void setFx_id(String fx_id) {
            this.fx_id = fx_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    @Keep
    public static final class SignalPraisePerson extends AbsClassRoomSignal {
        public String uid;
        public String uname;
        public String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    @Keep
    public static final class SignalPraiseClass extends AbsClassRoomSignal {
        public String smallClassroomId;
        public String className;
        public String teacher;

        public String getSmallClassroomId() {
            return smallClassroomId;
        }

        public void setSmallClassroomId(String smallClassroomId) {
            this.smallClassroomId = smallClassroomId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }
    }

    /**
     * gameId, materialId and roomId are ints here and decode to 0 when absent.
     * SignalStudentRating, by contrast, keeps its roomId as a string.
     */
    @Keep
    public static final class SignalGameStart extends AbsClassRoomSignal {
        public String fx_id;
        public int gameId;
        public int materialId;
        public int roomId;

        public String getFx_id() {
            return fx_id;
        }

        public void setFx_id(String fx_id) {
            this.fx_id = fx_id;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public int getMaterialId() {
            return materialId;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }
    }

    @Keep
    public static final class SignalGameOver extends AbsClassRoomSignal {

        public String fx_id;

        public String getFx_id() {
            return fx_id;
        }

        public void setFx_id(String fx_id) {
            this.fx_id = fx_id;
        }
    }

    /**
     * Every field, roomId included, is a string, so numeric identifiers arrive as text.
     */
    @Keep
    public static final class SignalStudentRating extends AbsClassRoomSignal {

        public String uid;
        public String courseId;
        public String lessonId;
        public String kind;
        public String roomId;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }

    /**
     * uname and content are plain strings with no length or content checks in this class.
     */
    @Keep
    public static final class SignalSendBarrage extends AbsClassRoomSignal {
        public String uid;
        public String uname;
        public String content;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    @Keep
    public static final class SignalSendBarrageGift extends AbsClassRoomSignal {

        /**
         * uid : string
         * uname : string
         * worth : string
         * gift : {
         * "name": "string",
         * "url": "string",
         * "count": "string",
         * "kind": "string"
         * }
         */

        public String uid;
        public String uname;
        public String worth;
        /**
         * The nested JSON object decodes into GiftBean. When the key is absent the field stays
         * null, so getGift can return null.
         */
        public GiftBean gift;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getWorth() {
            return worth;
        }

        public void setWorth(String worth) {
            this.worth = worth;
        }

        public GiftBean getGift() {
            return gift;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        /**
         * A static nested class, so it is created without an outer SignalSendBarrageGift. count is
         * a string too, so any arithmetic on it needs parsing by the caller.
         */
        @Keep
        public static class GiftBean {
            /**
             * name : string
             * url : string
             * count : string
             * kind : string
             */

            public String name;
            public String url;
            public String count;
            public String kind;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }
        }
    }

    @Keep
    public static final class SignalOpenFollow extends AbsClassRoomSignal {

        public String uid;
        public String identity;
        /**
         * An int that decodes to 0 when absent; this code fixes no unit for it.
         */
        public int time;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }

    /**
     * getTopicId and setTopicId read and write the field topic, so the JSON key is "topic" even
     * though the accessors say topic id.
     */
    @Keep
    public static final class SignalCloseTopicOrPaper extends AbsClassRoomSignal {

        public String uid;
        public int topic;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getTopicId() {
            return topic;
        }

        public void setTopicId(int topic_id) {
            this.topic = topic_id;
        }
    }

    @Keep
    public static final class SignalShowTopic extends AbsClassRoomSignal {

        /**
         * order is kept as a string, and any ordering it describes is not checked here. It has the
         * same topic/topicId split as SignalCloseTopicOrPaper.
         */
        public String order;
        public String uid;
        public int topic;

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getTopicId() {
            return topic;
        }

        public void setTopicId(int topic_id) {
            this.topic = topic_id;
        }
    }

    /**
     * Declares no fields of its own, so its JSON holds only what AbsClassRoomSignal defines.
     */
    @Keep
    public static final class SignalShowRouter extends AbsClassRoomSignal {
    }

    /**
     * Like SignalShowRouter, it has no own fields; only the class tells the two apart in the
     * helper's mapping.
     */
    @Keep
    public static final class SignalCloseRouter extends AbsClassRoomSignal {
    }
}
