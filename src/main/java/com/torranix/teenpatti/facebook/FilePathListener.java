/*
 * Callback that receives a File path for the implementer to check.
 */
package com.torranix.teenpatti.facebook;

import java.io.File;

public interface FilePathListener {
    public void checkForFilePath(File path);
}
