/*
 * Runs off the UI thread to POST the app's query parameters to an endpoint, parse the JSON reply
 * and read its devId field, then opens the developer's store page on the UI thread. A failed
 * request or unparsable reply leaves json null and gives a connection-error toast; a reply lacking
 * devId recreates the activity instead.
 */
package app.main;

import android.app.Activity;
import android.util.Base64;

import app.main.util.ViewUtils;

import app.editor2.EditorUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * *** Fetch developer ID from server. ***
 */
public class DevIdFetcher implements Runnable {

    public final Activity activity;

    public DevIdFetcher(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JSONObject json = null;
        try {
            // The endpoint address is kept Base64-encoded and decoded into text on each run.
            String url = new String(Base64.decode("aHR0cHM6Ly9kZXNhLnZuL2Rldi9hcGkvdjEzL21vcmUvZ2V0X2Rldl9pZA==", Base64.DEFAULT));
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            // setDoOutput(true) lets getOutputStream send a request body, here the form-encoded
            // parameters.
            con.setDoOutput(true);
            con.setConnectTimeout(10000);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream os = con.getOutputStream();
            String param = EditorUtils.buildQueryParams(activity);
            // Concatenating with an empty string turns a null param into the text "null" rather
            // than throwing.
            os.write(("" + param).getBytes());
            os.close();

            InputStream ieStream = con.getInputStream();
            final char[] buffer = new char[1024];
            StringBuilder sb = new StringBuilder();
            Reader in = null;
            try {
                in = new InputStreamReader(ieStream, "UTF-8");
                int read;
                // Reads 1024-char chunks until read returns -1; a read failure is only logged, so
                // whatever text arrived so far still goes on to JSON parsing.
                while ((read = in.read(buffer, 0, buffer.length)) >= 0) {
                    sb.append(buffer, 0, read);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // Closing the reader also closes ieStream; the stream is closed directly only
                    // when the reader was never created.
                    if (in != null) in.close();
                    else ieStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                con.disconnect();
            }
            String result = sb.toString();
            json = new JSONObject(result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        final JSONObject finalJson = json;

        // Toasts, recreation and opening the store page touch the UI, so they run on the main
        // thread; finalJson is an effectively final copy the inner class can capture.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalJson != null) {
                    try {
                        EditorUtils.openPlayStoreDeveloper(activity, finalJson.getString("devId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ViewUtils.recreateActivity(activity);
                    }
                } else ViewUtils.showToast(activity, activity.getString(StringIds.error_connect));
            }
        });
    }
}
