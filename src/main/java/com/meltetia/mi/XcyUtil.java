/*
 * Asks a remote endpoint whether ads are on for a game and channel and returns the answer as a
 * boolean. The OkHttp call is synchronous, so it must run off the main thread. A network, body or
 * JSON failure yields false.
 */
package com.meltetia.mi;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class XcyUtil {

    public static boolean getAdState(String gameCode,String channelCode) {

        // The host comes from a system property, with a default; it must end with a slash because
        // the path is appended to it directly.
        String host=System.getProperty("xcy.host", "http://203.0.113.10:8081/");
        // E.g. gameCode "g1" and channelCode "c1" give host + "xcy/g1?gamecode=…&channelcode=c1";
        // channelCode is appended without URL encoding.
        String url = host + "xcy" + "/" + gameCode + "?gamecode=mqwjzmnq&channelcode="+channelCode;


        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)//请求接口。如果需要传参拼接到接口后面。
                .get()//默认就是GET请求，可以不写
                .build();
        Call call = okHttpClient.newCall(request);


        try {
            Response response = call.execute();
            final String jsonData = response.body().string();
            Log.d("xcy-sdk", "jsonData==============" + jsonData);
            boolean equals;
            try {
                JSONObject xcyJson = new JSONObject(jsonData);
                String status = xcyJson.getString("status");
                Log.d("xcy-sdk", "onResponse===================" + status);
                // Only the exact string "true" counts; a missing status field throws and the catch
                // returns false.
                equals = status.equals("true");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return equals;

        } catch (IOException e) {
            e.printStackTrace();
        }

return false;
    }

}
