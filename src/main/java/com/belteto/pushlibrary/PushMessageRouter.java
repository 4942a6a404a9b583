/*
 * Turns a push payload into an activity launch: startActivityFromJson parses a JSON object and,
 * when it has an "action" key, starts one fixed push activity class, and sendMapAsJson copies a
 * string map into JSON and feeds it to the same method. The Huawei and JPush receivers both route
 * through here.
 */
package com.belteto.pushlibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageRouter {
    public static void startActivityFromJson(Context context,String json){
        try {
            Bundle bundle=new Bundle();
            Intent intent = new Intent();
            JSONObject jsonObject = new JSONObject(json);
            if(jsonObject.has("action")){
                String action = jsonObject.getString("action");
                // Only "H5" adds an extra, the "url" value, but any action value still launches
                // the activity; for example, {"action":"H5","url":"u"} gives the extra url=u,
                // while H5 without "url" throws JSONException and launches nothing.
                switch(action){
                    case "H5":
                        bundle.putString("url",jsonObject.getString("url"));
                        break;
                }
                intent.setClassName(context, "com.galdaria.xcx.view.push.PushH5Activity");
                intent.putExtras(bundle);
                // NEW_TASK is needed because callers pass receiver contexts, not activities.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }

        }catch(JSONException e){
            e.printStackTrace();
        }
    }
    public static void sendMapAsJson(Context context,Map<String,String> map){
        JSONObject json=new JSONObject();
        try{
            // An empty map launches nothing, and so does a map without an "action" key, because of
            // the has() check.
            if(!map.isEmpty()){
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    json.put(entry.getKey(),entry.getValue());
                }
                startActivityFromJson(context,json.toString());
            }
        }catch(JSONException e){
            e.printStackTrace();
        }

    }
}
