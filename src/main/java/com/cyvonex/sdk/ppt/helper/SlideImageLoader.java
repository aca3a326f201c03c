/*
 * Supplies slide images through Glide. loadBitmap starts one request per url and answers the
 * callback with the loaded Drawable or the failure, passing the url back each time so the caller
 * can match answers to requests.
 */
package com.cyvonex.sdk.ppt.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvonex.sdk.ppt.interfaces.PPTBitmapLoadCallBack;
import com.cyvonex.sdk.ppt.interfaces.PPTBitmapLoadListener;

/**
 * Loads the slide images of the whiteboard with Glide; the result comes on the main thread.
 */
public class SlideImageLoader implements PPTBitmapLoadListener {

    public final Context context;

    public SlideImageLoader(Context context) {
        // The application context keeps the loader from holding an Activity, and Glide then ties
        // requests to the application rather than to a screen.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadBitmap(final String url, final PPTBitmapLoadCallBack callBack) {
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callBack.bitmapLoadedSuccess(url, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callBack.bitmapLoadedError(url);
            }

            // Nothing to clear, because the target keeps no reference to the Drawable it handed
            // on.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
