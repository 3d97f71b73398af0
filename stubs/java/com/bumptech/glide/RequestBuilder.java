// Stand-in for Glide's RequestBuilder: an existing local file is decoded into the view; any other model shows the options' drawable (no network).
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class RequestBuilder {
    private final String mModel;
    private RequestOptions mOptions = new RequestOptions();

    RequestBuilder(String model) {
        mModel = model;
    }

    public RequestBuilder apply(RequestOptions options) {
        mOptions = options;
        return this;
    }

    public void into(ImageView view) {
        if (mModel == null || mModel.isEmpty()) {
            show(view, mOptions.fallbackId, mOptions.errorId, mOptions.placeholderId);
            return;
        }
        File file = new File(mModel.startsWith("file://") ? Uri.parse(mModel).getPath() : mModel);
        // Decodes the whole file on the calling thread; Glide loads off the main thread and
        // downsamples to the view's size.
        Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            show(view, mOptions.errorId, mOptions.placeholderId);
        }
    }

    private static void show(ImageView view, int... resIds) {
        for (int resId : resIds) {
            if (resId != 0) {
                view.setImageResource(resId);
                return;
            }
        }
        view.setImageDrawable(null);
    }
}
