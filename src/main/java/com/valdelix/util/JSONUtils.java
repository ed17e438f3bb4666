/*
 * Reads the status and message fields of a JSON response object. getString throws JSONException
 * when a key is missing or null; each method then prints the stack trace and returns a default, an
 * empty message or false. Statuses are matched case-sensitively against SUCCESS and MAINTENANCE.
 */
package com.valdelix.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    public static String getMessage(JSONObject responseObject) {
        try {
            return responseObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isStatusMaintenance(JSONObject responseObject) {
        try {
            String status = responseObject.getString("status");
            return status.equals("MAINTENANCE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isStatusSuccess(JSONObject responseObject) {
        try {
            String status = responseObject.getString("status");
            return status.equals("SUCCESS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

}
