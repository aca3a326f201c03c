// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.internal.pathview.PathParser
// (served by no registry): turns SVG path data into Paths (through AndroidX's parser) and rescales
// them.
package com.scwang.smartrefresh.layout.internal.pathview;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathParser {

    public static Path createPathFromPathData(String pathData) {
        return androidx.core.graphics.PathParser.createPathFromPathData(pathData);
    }

    /** The origin paths scaled by the two ratios, each as a new Path. */
    public static List<Path> transformScale(float ratioWidth, float ratioHeight, List<Path> origin, List<String> originSvgs) {
        Matrix matrix = new Matrix();
        matrix.setScale(ratioWidth, ratioHeight);
        List<Path> scaled = new ArrayList<>(origin.size());
        for (Path path : origin) {
            Path copy = new Path(path);
            copy.transform(matrix);
            scaled.add(copy);
        }
        return scaled;
    }
}
