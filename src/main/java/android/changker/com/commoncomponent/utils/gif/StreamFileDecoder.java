package android.changker.com.commoncomponent.utils.gif;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Glide decoder that keeps a picture's bytes as a file in the given folder.
 */
public class StreamFileDecoder implements ResourceDecoder<InputStream, FileBridge> {
    private final File folder;

    public StreamFileDecoder(File folder) {
        this.folder = folder;
    }

    @Override
    public Resource<FileBridge> decode(InputStream source, int width, int height) throws IOException {
        File file = File.createTempFile("glide", ".gif", folder);
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = source.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return new SimpleResource<>(new FileBridge(file));
    }

    @Override
    public String getId() {
        return "android.changker.com.commoncomponent.utils.gif.StreamFileDecoder";
    }
}
