package unnamed;

import com.google.android.exoplayer.util.Util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Provides {@link SchemeData} by scheme UUID.
 */
public interface DrmSessionManager {

    /**
     * Scheme specific data: a type string and the raw bytes.
     */
    final class SchemeData {

        /**
         * The type of the data.
         */
        public final String mimeType;
        /**
         * The initialization data for this scheme.
         */
        public final byte[] data;

        public SchemeData(String mimeType, byte[] data) {
            // Both values must be non-null, because equals and hashCode dereference them without
            // checks.
            this.mimeType = Preconditions2.checkNotNull(mimeType);
            this.data = Preconditions2.checkNotNull(data);
        }

        @Override
        public boolean equals(Object obj) {
            // instanceof also rejects null, so no separate null check is needed.
            if (!(obj instanceof SchemeData)) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            SchemeData other = (SchemeData) obj;
            // Compares by content: two instances whose byte arrays hold equal contents are equal,
            // even when the arrays are different objects.
            return mimeType.equals(other.mimeType) && Arrays.equals(data, other.data);
        }

        @Override
        public int hashCode() {
            // Uses both fields, which keeps it consistent with equals.
            return mimeType.hashCode() + 31 * Arrays.hashCode(data);
        }
    }

    /**
     * Returns scheme specific data for the specified UUID.
     *
     * @param uuid A UUID.
     * @return The corresponding scheme data, or null.
     */
    SchemeData getSchemeData(UUID uuid);

    /**
     * Maps between UUIDs and their corresponding {@link SchemeData}.
     */
    final class MapSchemeManager implements DrmSessionManager {

        /**
         * Backed by a HashMap, which is not synchronized. putSchemeData replaces any earlier entry
         * for the same UUID.
         */
        public final Map<UUID, SchemeData> schemeDataMap;

        public MapSchemeManager() {
            schemeDataMap = new HashMap<>();
        }

        @Override
        public SchemeData getSchemeData(UUID uuid) {
            // Returns null for a UUID that was never put.
            return schemeDataMap.get(uuid);
        }

        /**
         * Puts a UUID and {@link SchemeData} pair into {@link #schemeDataMap}.
         *
         * @param uuid A UUID.
         * @param data The corresponding {@link SchemeData}.
         */
        public void putSchemeData(UUID uuid, SchemeData data) {
            schemeDataMap.put(uuid, data);
        }

        @Override
        public boolean equals(Object obj) {
            // Requires the exact same class rather than using instanceof. Because the class is
            // final, the two tests agree here.
            if (obj == null || MapSchemeManager.class != obj.getClass()) {
                return false;
            }
            MapSchemeManager other = (MapSchemeManager) obj;
            // With equal sizes, checking this map's keys is enough. A key missing from the other
            // map makes get return null there.
            if (schemeDataMap.size() != other.schemeDataMap.size()) {
                return false;
            }
            for (UUID uuid : schemeDataMap.keySet()) {
                if (!Util.areEqual(schemeDataMap.get(uuid), other.schemeDataMap.get(uuid))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the map's own hash, which combines each entry's UUID and SchemeData hash.
            return schemeDataMap.hashCode();
        }

    }

    /**
     * Returns the same {@link SchemeData} for every UUID.
     */
    final class SingleSchemeManager implements DrmSessionManager {

        public SchemeData schemeData;

        public SingleSchemeManager(SchemeData schemeData) {
            this.schemeData = schemeData;
        }

        @Override
        public SchemeData getSchemeData(UUID uuid) {
            // The UUID is ignored. Every scheme gets the same data.
            return schemeData;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || SingleSchemeManager.class != obj.getClass()) {
                return false;
            }
            SingleSchemeManager other = (SingleSchemeManager) obj;
            return Util.areEqual(schemeData, other.schemeData);
        }

        @Override
        public int hashCode() {
            return schemeData.hashCode();
        }

    }

}
