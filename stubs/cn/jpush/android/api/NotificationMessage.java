// Stand-in for JPush's NotificationMessage (a notification from the JPush service, which this host lacks).
package cn.jpush.android.api;

import java.util.HashMap;
import java.util.Map;

public class NotificationMessage {
    public Map<String, String> notificationExtras = new HashMap<>();
}
