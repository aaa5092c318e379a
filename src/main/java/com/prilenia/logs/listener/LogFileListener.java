/*
 * Receives the loader's two results: the listed log files and the built zip file.
 */
package com.prilenia.logs.listener;

import com.prilenia.logs.model.LogFileItem;

import java.io.File;
import java.util.ArrayList;

public interface LogFileListener {
  void onFilesLoaded(ArrayList<LogFileItem> logFiles);

  void onZipReady(File zipFile);
}
