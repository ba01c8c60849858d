package android.changker.com.commoncomponent.utils.gif;

import java.io.File;

/**
 * A downloaded picture file, handed between the Glide decoders and the GIF transcoder.
 */
public class FileBridge {
    private final File file;

    public FileBridge(File file) {
        this.file = file;
    }
}
