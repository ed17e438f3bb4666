/*
 * Callback that receives the File an action produced or chose.
 */
package com.valdelix.callback;

import java.io.File;

public interface OnFileActionListener {
    void onAction(File file);
}
