/*
 * Loads an image into a Fresco drawee view at a chosen decode size: an image request carrying
 * resize options is built, wrapped in a controller that is given the view's current controller,
 * and then set on the view.
 */
package com.cyrolia.show.ui.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoUtil {

    private FrescoUtil() {
    }

    /**
     * Loads uri into the view, decoded at width x height pixels so large images take less memory.
     */
    public static void frescoResize(Uri uri, int width, int height, SimpleDraweeView view) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        // Handing over the view's old controller lets Fresco's builder reuse it instead of
        // starting afresh on each load, as when list rows are rebound.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }
}
