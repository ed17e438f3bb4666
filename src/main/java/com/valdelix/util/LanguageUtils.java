/*
 * Maps the app's language codes to display names written in their own languages and checks whether
 * a code is supported.
 */
package com.valdelix.util;

import android.content.Context;

import com.valdelix.controller.AppController;

public class LanguageUtils {

    /**
     * Any unlisted code, including "en", falls back to "English". A null code throws
     * NullPointerException in the string switch.
     */
    public static String getLanguageName(String languageId) {
        switch (languageId) {
            case "de":
                return "Deutsch";
            case "es":
                return "Español";
            case "fr":
                return "Français";
            case "hi":
                return "हिंदी";
            case "in":
                return "Indonesia";
            case "ja":
                return "日本語";
            case "ko":
                return "한국인";
            case "pl":
                return "Polski";
            case "pt":
                return "Português";
            case "ru":
                return "Русский";
            case "th":
                return "ไทย";
            case "tr":
                return "Türkçe";
            case "vi":
                return "Tiếng Việt";
            case "zh":
                return "简体中文";
            default:
                return "English";
        }
    }

    /**
     * Compares the id from AppController exactly with "en", so a regional form such as en-US does
     * not count as English.
     */
    public static boolean isEnglish(Context context) {
        return AppController.getAppLanguageId(context).equals("en");
    }

    /**
     * Recognises the same fourteen codes as getLanguageName plus "en". A code added to one switch
     * must also be added to the other to keep them aligned.
     */
    public static boolean isLanguageSupported(String languageId) {
        switch (languageId) {
            case "en":
            case "de":
            case "es":
            case "fr":
            case "hi":
            case "in":
            case "ja":
            case "ko":
            case "pl":
            case "pt":
            case "ru":
            case "th":
            case "tr":
            case "vi":
            case "zh":
                return true;
        }
        return false;
    }

}
