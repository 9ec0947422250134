package com.synovex.grabbajaj.util.uri;

import android.net.Uri;

public class UriUtil {

    /**
     * Parses the URL, encoding the characters that a URI may not hold as they are, such as spaces.
     */
    public static Uri getUriFromUrl(String url) {
        return Uri.parse(Uri.encode(url, ":/?#[]@!$&'()*+,;=%"));
    }

}
