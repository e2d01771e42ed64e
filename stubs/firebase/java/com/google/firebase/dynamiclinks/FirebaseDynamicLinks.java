package com.google.firebase.dynamiclinks;

/**
 * Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks. The real library is not published
 * where this build gets its artifacts, and Google no longer serves dynamic links, so links are
 * made on the device instead (see DynamicLink.Builder).
 */
public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    /**
     * Needs no initialised FirebaseApp, unlike Firebase, whose getInstance throws without one.
     */
    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
