package com.synovex.grabbajaj.util.media;

public class ImageUtil {

    /**
     * Whether the URL names an image file by its extension; null is not an image.
     */
    public static boolean IsImage(String url) {
        return url != null && url.toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)(\\?.*)?");
    }

}
