/*
 * Glide ResourceDecoder that turns a ByteBuffer source into a FileBridge resource; it keeps the
 * StreamFileDecoder passed to its constructor in a final field for the decoder's whole life.
 */
package android.changker.com.commoncomponent.utils.gif;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.nio.ByteBuffer;

public class BufferFileDecoder implements ResourceDecoder<ByteBuffer, FileBridge> {


    private final StreamFileDecoder mStreamFileDecoder;

    public BufferFileDecoder(StreamFileDecoder streamFileDecoder) {
        this.mStreamFileDecoder = streamFileDecoder;
    }

    @Override
    public Resource<FileBridge> decode(ByteBuffer source, int width, int height) throws IOException {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }
}
