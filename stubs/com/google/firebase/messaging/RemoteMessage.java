// Stand-in for Firebase Cloud Messaging's RemoteMessage: the push service can't be had here;
// a message is just its data payload, built by whoever delivers it.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(
                data == null ? new HashMap<String, String>() : new HashMap<String, String>(data));
    }

    public Map<String, String> getData() {
        return data;
    }
}
