/* Stand-in for the TakePhoto library (not served by any registry): only what this app calls. */
package com.jph.takephoto.model;

/** General picking options. */
public class TakePhotoOptions {
    private final boolean withOwnGallery;

    private TakePhotoOptions(Builder builder) {
        this.withOwnGallery = builder.withOwnGallery;
    }

    public static class Builder {
        private boolean withOwnGallery;

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            this.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions(this);
        }
    }
}
