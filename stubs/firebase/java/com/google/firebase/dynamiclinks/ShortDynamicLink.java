package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Stand-in for Firebase Dynamic Links' ShortDynamicLink: the link made on the device by
 * DynamicLink.Builder (dynamic links are not served, so no server makes it).
 */
public interface ShortDynamicLink {

    /**
     * Firebase's interface also has getWarnings, which this stub lacks.
     */
    Uri getShortLink();

    Uri getPreviewLink();
}
