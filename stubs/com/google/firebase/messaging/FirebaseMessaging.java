// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: the push service can't be had here,
// so subscribing to a topic only records the topic in `topics`, where it can be observed.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** Topics subscribed to so far, in subscription order. */
    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Returns nothing here, unlike Firebase, which returns a Task.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
