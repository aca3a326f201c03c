/*
 * Holds one animation's data, which is set in a single call to the ten-argument a method. Getters,
 * lookups by id and by name, and derived values for length in frames and duration in milliseconds
 * serve that data. The getters return the stored references directly, so callers share the same
 * lists and maps. That setter must run before d, c, the lookups or toString, all of which read
 * those fields. Warnings are logged every time but kept in a string set, so a repeated message is
 * stored once.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.model.layer.Layer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Parsed animation data: bounds, frame range, layers, images, characters and fonts.
 */
public class LottieComposition {


  public final na a = new na();
  public final HashSet<String> b = new HashSet<>();
  public Rect i;
  /**
   * As assigned by the setter, j is the start frame, k the end frame and l the frame rate.
   */
  public float j;
  public float k;
  public float l;
  public List<Layer> h;
  public LongSparseArray<Layer> g;
  public Map<String, List<Layer>> c;
  public Map<String, ImageAsset> d;
  public SparseArrayCompat<CharacterData> f;
  public Map<String, FontData> e;



  public Rect a() {
    return i;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public float k() {
    return j;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public float e() {
    return k;
  }

  public float g() {
    return l;
  }

  /**
   * Length in frames: a start of 0 and an end of 60 give 60.
   */
  public float d() {
    return k - j;
  }

  public List<Layer> i() {
    return h;
  }

  public SparseArrayCompat<CharacterData> b() {
    return f;
  }

  public Map<String, FontData> f() {
    return e;
  }

  public Map<String, ImageAsset> h() {
    return d;
  }

  /**
   * The second map argument is stored in c and is what b(String) searches by name.
   */
  public void a(Rect bounds, float startFrame, float endFrame, float frameRate,
                   List<Layer> layers, LongSparseArray<Layer> layerMap,
                   Map<String, List<Layer>> layerMap2,Map<String, ImageAsset> imageMap,
                   SparseArrayCompat<CharacterData> characters,Map<String, FontData> fonts) {
    this.i = bounds;
    this.j = startFrame;
    this.k = endFrame;
    this.l = frameRate;
    this.h = layers;
    this.g = layerMap;
    this.c = layerMap2;
    this.d = imageMap;
    this.f = characters;
    this.e = fonts;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public Layer a(long id) {
    // A LongSparseArray lookup returns null for an id that was never stored.
    return g.get(id);
  }


  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public List<Layer> b(String name) {
    return c.get(name);
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void a(String warning) {
    Log.w("LOTTIE", warning);
    b.add(warning);
  }

  public void a(boolean enabled) {
    a.a(enabled);
  }

  public na j() {
    return a;
  }

  public float c() {
    // Duration in milliseconds: 60 frames at 30 fps gives 60 / 30 * 1000 = 2000. The cast to long
    // drops the fraction before the value is widened back to float, so 50 frames at 30 fps gives
    // 1666, not 1666.67.
    return (long) (d() / l * 1000);
  }


  @Override
  public String toString() {
    // The text is this header followed by each layer's text, built with a tab argument, in list
    // order.
    StringBuilder sb = new StringBuilder("LottieComposition:\n");
    for (Layer layer : h) {
      sb.append(layer.a("\t"));
    }
    return sb.toString();
  }
}
