// Stand-in for the support library's MediaMetadataCompat; hands on to android.media.MediaMetadata.
package android.support.v4.media;

import android.media.MediaMetadata;

public class MediaMetadataCompat {
    public static final String METADATA_KEY_ARTIST = MediaMetadata.METADATA_KEY_ARTIST;
    public static final String METADATA_KEY_TITLE = MediaMetadata.METADATA_KEY_TITLE;

    public final MediaMetadata metadata;

    MediaMetadataCompat(MediaMetadata metadata) { this.metadata = metadata; }

    public static class b_2 {
        private final MediaMetadata.Builder builder = new MediaMetadata.Builder();

        public b_2 a(String key, String value) { builder.putString(key, value); return this; }

        public MediaMetadataCompat a() { return new MediaMetadataCompat(builder.build()); }
    }
}
