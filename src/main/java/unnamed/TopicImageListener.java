/*
 * Logs the outcome of a Glide image load for the single-choice topic fragment without otherwise
 * handling it.
 */
package unnamed;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentSingleChoice;

public class TopicImageListener implements RequestListener<Drawable> {

    public final TopicFragmentSingleChoice fragment;

    public TopicImageListener(TopicFragmentSingleChoice fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Log.d("TopicFragmentSingleChoi", "onResourceReady: ");
        // Returning false lets Glide go on to set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.d("TopicFragmentSingleChoi", "onLoadFailed: " + e);
        // Returning false lets Glide apply its own failure handling, such as an error placeholder,
        // to the target.
        return false;
    }
}
