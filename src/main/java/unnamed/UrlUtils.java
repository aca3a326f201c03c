package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Static utility methods which aid in parsing URLs.
 *
 */
public final class UrlUtils {

    /**
     * Joins two URI references into one by resolving the reference against the base.
     *
     * @param baseUrl a URI reference to serve as the base for resolution
     * @param referenceUrl a URI reference to resolve against the base
     * @return a URI reference which is the result of resolving the reference against the base
     */
    public static String resolve(String baseUrl, String referenceUrl) {
        StringBuilder builder = new StringBuilder();

        // Ensure non-null strings so that we don't have to deal with null later on.
        if (baseUrl == null) baseUrl = "";
        if (referenceUrl == null) referenceUrl = "";

        // A reference with its own scheme is absolute. It is returned as is, and dot segments are
        // removed only from its path range.
        int[] refIndices = splitUrl(referenceUrl);
        if (refIndices[0] != -1) { // if (R.scheme != undefined) then
            builder.append(referenceUrl);
            removeDotSegments(builder, refIndices[1], refIndices[2]);
            return builder.toString();
        }

        int[] baseIndices = splitUrl(baseUrl);
        if (refIndices[3] == 0) { // the reference is only a fragment
            return builder
                    .append(baseUrl, /* start */ 0, /* end */ baseIndices[3])
                    .append(referenceUrl)
                    .toString();
        }

        if (refIndices[2] == 0) { // the reference starts with the query
            return builder
                    .append(baseUrl, /* start */ 0, /* end */ baseIndices[2])
                    .append(referenceUrl)
                    .toString();
        }

        if (refIndices[1] != 0) { // the reference has an authority, only the base scheme is kept
            // Without a base scheme the colon index is -1, so the offset is 0. The reference
            // indices shift by this offset because the reference now follows that prefix.
            int pathOffset = baseIndices[0] + 1;  // scheme colon
            return removeDotSegments(
                    builder.append(baseUrl, /* start */ 0, /* end */ pathOffset)
                    .append(referenceUrl), /* start */ refIndices[1] + pathOffset,
                    /* end */ refIndices[2] + pathOffset);
        }

        // The reference path is rooted: keep the base scheme and authority.
        if (refIndices[1] != refIndices[2] // if (R.path != empty)
                && referenceUrl.charAt(/* index */ refIndices[1]) == '/') {  // && R.path starts with "/")
            // The reference is appended after the base scheme and authority, so its path range
            // shifts by baseIndices[1].
            return removeDotSegments(
                    builder.append(baseUrl, /* start */ 0, /* end */ baseIndices[1])
                    .append(referenceUrl), /* start */ baseIndices[1], /* end */
                    refIndices[2] + baseIndices[1]);
        }

        // The base has an authority and an empty path.
        if (baseIndices[0] + 2 < baseIndices[1] // if (base has an authority)
                && baseIndices[1] == baseIndices[2]) { // && (base.path is empty))
            return removeDotSegments(
                    builder.append(baseUrl, /* start */ 0, /* end */ baseIndices[1]).append('/')
                    .append(referenceUrl), /* start */ baseIndices[1],
                    /* end */ refIndices[2] + baseIndices[1] + 1);
        }

        // Merge the relative reference with the base path up to its last slash.
        int lastSlashIndex = baseUrl.lastIndexOf('/', /* lastIndex */ baseIndices[2] - 1);
        int prefixEnd = lastSlashIndex == -1 ? baseIndices[1] : lastSlashIndex + 1;
        return removeDotSegments(
                builder.append(baseUrl, /* start */ 0, /* end */ prefixEnd).append(referenceUrl),
                /* start */ baseIndices[1], /* end */ prefixEnd + refIndices[2]);
    }

    /** Convenience method for {@link android.net.Uri#parse} and {@link #resolve}. */
    public static Uri parse(String baseUrl, String referenceUrl) {
        return Uri.parse(resolve(baseUrl, referenceUrl));
    }

    /**
     * Removes the dot and dot-dot segments of a path (sub-string of {@code builder} from {@code
     * start} to {@code end} exclusive). <b>This method modifies {@code builder} to remove the dot
     * segments in-place.</b>
     */
    public static String removeDotSegments(StringBuilder builder, int start, int end) {
        // An empty or inverted range leaves the builder unchanged.
        if (start >= end) return builder.toString();
        // A leading slash is skipped so no ".." can remove it, and a rooted path stays rooted.
        if (builder.charAt(start) == '/') start++;

        int segmentStart = start;
        int i = start;
        // i == end is visited too, so a last segment without a trailing slash is still checked.
        // For example, "/a/b/../c" becomes "/a/c".
        while (i <= end) {
            int nextSegmentStart;
            if (i == end) {
                nextSegmentStart = i;
            } else if (builder.charAt(i) == '/') {
                nextSegmentStart = i + 1;
            } else {
                i++;
                continue;
            }

            // The segment and its trailing slash are deleted and end shrinks by the same length.
            // Scanning then resumes at the same index.
            if (i == segmentStart + 1 && builder.charAt(segmentStart) == '.') {
                // A "." segment is dropped.
                builder.delete(segmentStart, nextSegmentStart);
                end -= nextSegmentStart - segmentStart;
                i = segmentStart;
            } else if (i == segmentStart + 2 && builder.charAt(segmentStart) == '.'
                    && builder.charAt(segmentStart + 1) == '.') {
                // A ".." segment is dropped together with the segment before it.
                int prevSegmentStart = builder.lastIndexOf("/", segmentStart - 2) + 1;
                // The search starts two before the segment to skip the slash that ends the
                // previous one. Removal never goes before start, so "/../a" becomes "/a".
                int removeFrom = prevSegmentStart > start ? prevSegmentStart : start;
                builder.delete(removeFrom, nextSegmentStart);
                end -= nextSegmentStart - removeFrom;
                segmentStart = prevSegmentStart;
                i = prevSegmentStart;
            } else {
                i++;
                segmentStart = i;
            }
        }
        return builder.toString();
    }

    /**
     * Returns the indices of the parts of {@code url}. An empty url gives -1 followed by zeros.
     * Otherwise the found indices are ordered as follows:
     *
     * <ol>
     * <li>Scheme-delimiting colon, or -1 if there is no scheme.
     * <li>Path start.
     * <li>Query-delimiting question mark, or the fragment start if there is no query.
     * <li>Fragment-delimiting hash, or the url length if there is no fragment.
     * </ol>
     */
    public static int[] splitUrl(String url) {
        int[] indices = new int[4];
        // Null or empty input gives {-1, 0, 0, 0}: no scheme and every part empty.
        if (TextUtils.isEmpty(url)) {
            indices[0] = -1;
            return indices;
        }

        int length = url.length();
        int fragmentStart = url.indexOf('#');
        if (fragmentStart == -1) {
            fragmentStart = length;
        }
        int queryStart = url.indexOf('?');
        // A '?' after the first '#' belongs to the fragment. Likewise, a '/' after the query start
        // belongs to the query.
        if (queryStart == -1 || queryStart > fragmentStart) {
            queryStart = fragmentStart;
        }
        int pathStart = url.indexOf('/');
        if (pathStart == -1 || pathStart > queryStart) {
            pathStart = queryStart;
        }
        int schemeColon = url.indexOf(':');
        // A colon after the first slash is not a scheme delimiter, as in "a/b:c".
        if (schemeColon > pathStart) {
            schemeColon = -1;
        }
        // With no scheme the colon index is -1, so this tests for a leading "//".
        boolean hasAuthority =
                schemeColon + 2 < queryStart && url.charAt(schemeColon + 1) == '/'
                        && url.charAt(schemeColon + 2) == '/';
        int pathEnd;
        if (hasAuthority) {
            pathEnd = url.indexOf('/', schemeColon + 3);
            if (pathEnd == -1 || pathEnd > queryStart) {
                pathEnd = queryStart;
            }
        } else {
            // Without an authority the path begins right after the colon, or at 0 when there is no
            // scheme.
            pathEnd = schemeColon + 1;
        }

        indices[0] = schemeColon;
        indices[1] = pathEnd;
        indices[2] = queryStart;
        indices[3] = fragmentStart;
        return indices;
    }
}
