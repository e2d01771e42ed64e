package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging. The real class needs Google's servers
 * and an initialised FirebaseApp to hand out a push token, and neither can be had here. This one
 * makes the token on the device: a random id, kept for the life of the process, returned as a
 * completed Task of play-services-tasks.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();
    /**
     * The token is new on every process start, unlike FCM, whose token survives restarts.
     */
    private static final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
