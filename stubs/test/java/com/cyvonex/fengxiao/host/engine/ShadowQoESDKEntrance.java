package com.cyvonex.fengxiao.host.engine;

import com.cyvonex.qoesdk.QoEConfig;
import com.cyvonex.qoesdk.QoEProductType;
import com.cyvonex.qoesdk.QoESDKEntrance;
import com.cyvonex.qoesdk.QoESDKRoomLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for libqoesdk, the native side of com.cyvonex.qoesdk.QoESDKEntrance (served by no
 * registry): createQoESDKEntranceInstance gives a reporter that keeps what it is given (values by
 * identifier, events in order) instead of uploading it; it has no room logic.
 */
@Implements(QoESDKEntrance.class)
public class ShadowQoESDKEntrance {

    @Implementation
    protected static QoESDKEntrance createQoESDKEntranceInstance(QoEConfig qoeConfig) {
        return new Reporter(qoeConfig);
    }

    public static class Reporter extends QoESDKEntrance {
        public final QoEConfig config;
        public final Map<String, Object> values = new LinkedHashMap<>();
        public final List<List<Object>> events = new ArrayList<>();
        public QoEProductType product;
        public boolean started;
        public boolean heartBeat;

        Reporter(QoEConfig config) {
            this.config = config;
        }

        @Override
        public void setProductType(QoEProductType product) {
            this.product = product;
        }

        @Override
        public void start() {
            started = true;
        }

        @Override
        public void stop() {
            started = false;
            heartBeat = false;
        }

        @Override
        public void startHeardBeat() {
            heartBeat = true;
        }

        @Override
        public void stopHeardBeat() {
            heartBeat = false;
        }

        @Override
        public void enterString(String identifier, String content) {
            values.put(identifier, content);
        }

        @Override
        public void enterInt(int x, String identifier) {
            values.put(identifier, x);
        }

        @Override
        public void enterInt64(long x, String identifier) {
            values.put(identifier, x);
        }

        @Override
        public void enterFloat(float x, String identifier) {
            values.put(identifier, x);
        }

        @Override
        public void enterDouble(double x, String identifier) {
            values.put(identifier, x);
        }

        @Override
        public void enterMap(HashMap<String, String> map) {
            values.putAll(map);
        }

        @Override
        public void enterEvent(String userId, int eventId, String value, String desc) {
            events.add(Arrays.asList(userId, eventId, value, desc));
        }

        @Override
        public void enterEventM(String eventId, int value) {
            events.add(Arrays.asList(eventId, value));
        }

        @Override
        public void enterEventS(String eventId) {
            events.add(Arrays.asList(eventId));
        }

        @Override
        public QoESDKRoomLogic getRoomLogic() {
            return null;
        }
    }
}
