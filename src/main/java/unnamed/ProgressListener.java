/*
 * Single-method callback that receives an integer progress value as work advances.
 */
package unnamed;

public interface ProgressListener {

  void onProgress(int progress);

}
