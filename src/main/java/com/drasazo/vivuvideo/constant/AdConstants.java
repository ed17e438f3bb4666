/*
 * Preference keys for two flags that AdController reads with a default of true.
 */
package com.drasazo.vivuvideo.constant;

public class AdConstants {
    public static final String SHOW_CLIPLIZER = "SHOW_CLIPLIZER";
    public static final String SHOW_ONBOARDING = "SHOW_ONBOARDING";
}
