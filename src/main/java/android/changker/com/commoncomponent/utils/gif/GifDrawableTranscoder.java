/*
 * Glide ResourceTranscoder that converts a FileBridge resource into a GifDrawable and names itself
 * with a fixed id string.
 */
package android.changker.com.commoncomponent.utils.gif;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class GifDrawableTranscoder implements ResourceTranscoder<FileBridge, GifDrawable> {

    @Override
    public Resource<GifDrawable> transcode(Resource<FileBridge> toTranscode) {
        return null;
    }

    @Override
    public String getId() {
        // Glide puts this id into its cache keys, so changing it stops earlier cached results from
        // matching.
        return "android.changker.com.commoncomponent.utils.gif";
    }
}
