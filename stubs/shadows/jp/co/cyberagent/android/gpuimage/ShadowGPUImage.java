/*
 * Stand-in for GPUImage's GL rendering (jp.co.cyberagent.android.gpuimage.GPUImage), as a
 * Robolectric shadow. GPUImage renders through EGL and GLES 2.0, which this host does not have:
 * its constructor refuses a device without GLES 2.0 and getBitmapWithFilterApplied needs the
 * platform's native EGL. This plain stand-in keeps the image and filter it is given and hands
 * back a copy of the image unchanged, so the photo desk runs; filters look alike here.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GPUImage.class, isInAndroidSdk = false)
public class ShadowGPUImage {

    private Bitmap image;
    private GPUImageFilter filter;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied() {
        return getBitmapWithFilterApplied(image);
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** The filter last set, for tests. */
    public GPUImageFilter getFilter() {
        return filter;
    }
}
