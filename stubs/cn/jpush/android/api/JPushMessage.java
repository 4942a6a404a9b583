// Stand-in for JPush's JPushMessage (the result of a tag/alias operation from the JPush service, which this host lacks).
package cn.jpush.android.api;

public class JPushMessage {
    private int errorCode;

    /**
     * Always 0 in this stub; JPush fills in the operation's result code.
     */
    public int getErrorCode() { return errorCode; }
}
