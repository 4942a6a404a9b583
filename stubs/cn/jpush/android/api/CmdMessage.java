// Stand-in for JPush's CmdMessage (a message from the JPush service, which this host lacks).
package cn.jpush.android.api;

public class CmdMessage {
}
