/*
 * Lists log files and zips the selected ones, running each job through an AsyncLoader that calls
 * back loadData and onLoadFinished with a job id. loadLogs starts job 1, whose loadData only
 * returns the logs folder; onLoadFinished then lists that folder, filters the files by the date in
 * their names, sorts them and hands them to the listener. zipLogs starts job 2, which archives
 * only the paths gathered by the latest getSelectedPaths call, so a load must finish and
 * getSelectedPaths must run before zipLogs. A progress view is shown while a job runs, and
 * setListener must be called before a job finishes.
 */
package com.prilenia.logs.view;

import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.async.AsyncLoader;
import com.prilenia.async.LoadListener;
import com.prilenia.model.StringPair;
import com.prilenia.logs.listener.LogFileListener;
import com.prilenia.logs.model.LogFileItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogFileLoader implements LoadListener {
  private ArrayList<LogFileItem> logFiles;
  private LogFileListener listener;
  private View progressView;
  /**
   * Starting selection state given to every listed item.
   */
  private boolean selectedByDefault;

  /**
   * Shared by getSelectedPaths, which fills it, and job 2 in loadData, which reads it.
   */
  private List<String> selectedPaths = new ArrayList<>();

  Context context;

  public LogFileLoader(View progressView, Context context, boolean selectedByDefault) {
    this.context = context;
    this.progressView = progressView;
    this.selectedByDefault = selectedByDefault;
  }

  /**
   * Sorts in descending string order of the values, so "b" comes before "a"; the values are the
   * trimmed file names set in onLoadFinished.
   */
  private void sortByDateDesc(ArrayList<LogFileItem> logFiles) {
    Collections.sort(logFiles, new Comparator<StringPair>() {
        @Override
        public int compare(StringPair a, StringPair b) {
            return b.getValue().compareTo(a.getValue());
        }
    });
  }

    @Override
    public Object loadData(int id) {
        // Job 1 does no file I/O here; it only returns the logs folder, and onLoadFinished lists
        // it.
        if (id == 1) {
            return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.domio.android" + "/files/logs");
        } else if (id == 2) {
            File file = null;
            byte[] buffer = new byte[1024];
            String zipName = null;

            FileOutputStream fileOutputStream = null;
            FileInputStream fileInputStream = null;
            try {

                // Creates the output folder if it is missing.
                File rootZipDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Domio");
                if (!rootZipDir.exists())
                    rootZipDir.mkdir();

                File zipFile = new File(rootZipDir.getAbsoluteFile() + "/homeAutomationLogFile.zip");
                // Deletes the archive from an earlier run before a new one is written.
                if (zipFile.exists()) {
                    zipFile.delete();
                }

                zipName = rootZipDir.getAbsoluteFile() + "/homeAutomationLogFile.zip";

                fileOutputStream = new FileOutputStream(zipName);

                ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream);
                // Each selected path becomes one entry named by its bare file name, so two paths
                // with the same file name give a duplicate entry, which ZipOutputStream rejects
                // with a ZipException; that is an IOException, so the job returns null. An empty
                // selection writes an archive with no entries.
                for (int i = 0; i < selectedPaths.size(); i++) {
                    file = new File(selectedPaths.get(i));

                    fileInputStream = new FileInputStream(file);

                    zipOutputStream.putNextEntry(new ZipEntry(file.getName()));

                    int len;
                    // Copies in chunks of up to 1024 bytes until read signals end of file.
                    while ((len = fileInputStream.read(buffer)) > 0) {
                        zipOutputStream.write(buffer, 0, len);
                    }

                    fileInputStream.close();
                    // Set to null so the finally block does not close this stream a second time.
                    fileInputStream = null;

                    zipOutputStream.closeEntry();
                }
                // Closing the zip stream writes the archive's central directory and closes the
                // file stream beneath it.
                zipOutputStream.close();

                file = new File(zipName);
            } catch (IOException ex) {
                // Any I/O failure, including a selected file that no longer exists, yields null,
                // and onLoadFinished passes that null on to onZipReady.
                return null;
            } finally {
                // Closes whichever streams are still open after a failure; errors from these close
                // calls are only printed.
                try {
                    if (fileOutputStream != null)
                        fileOutputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                try {
                    if (fileInputStream != null)
                        fileInputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return file;
        }

        return null;
  }

  /**
   * Rebuilds the shared path list from the keys of the selected items, which hold absolute paths.
   * It returns that same list object, so a later call also changes a list handed out earlier.
   */
  public List<String> getSelectedPaths() {
    selectedPaths.clear();

    for (int i = 0; i < logFiles.size(); i++) {
      LogFileItem item = logFiles.get(i);
      if (item.isSelected())
        selectedPaths.add(String.valueOf(item.getKey()));
    }

    return selectedPaths;
  }

  @Override
  public void onLoadStarted(int id) {
    this.progressView.setVisibility(View.VISIBLE);
  }

    @Override
    public void onLoadFinished(int id, Object data) {
        // Progress is hidden for both jobs before either result is handled.
        this.progressView.setVisibility(View.GONE);

        if (id == 1) {
            File folder = (File) data;
            // A new list on each load, so items from an earlier load are dropped and their
            // selection goes back to selectedByDefault.
            logFiles = new ArrayList<>();

            if (folder != null) {
                File[] files = folder.listFiles();
                if (folder.listFiles() != null) {
                    for (int i = 0; i < folder.listFiles().length; i++) {
                        LogFileItem item = new LogFileItem();
                        item.setSelected(selectedByDefault);
                        // The display value drops the first 10 and the last 4 characters of the
                        // name; for example "abcdefghijXYZ.log" has 17 characters, and
                        // substring(10, 13) gives "XYZ".
                        item.setValue(files[i].getName().substring(10, files[i].getName().length() - 4));
                        item.setKey(files[i].getAbsolutePath());
                        File file = new File(files[i].getPath());
                        if (file.exists()) {
                            try {
                                // Parses the date after removing the "ui_client_" prefix and
                                // ".log" suffix from the name, using the pattern from resources; a
                                // name that does not parse throws, and that file is skipped
                                // without being listed.
                                long diff = new SimpleDateFormat(context.getString(R.string.ui7_file_name_log_date_format), Locale.ENGLISH).parse(file.getName().replace("ui_client_", "").replace(".log", "")).getTime();
                                // With the 24-hour flag on, only files dated within the last 24
                                // hours are listed and older ones are deleted from disk; with the
                                // flag off, every file whose name parses is listed.
                                if (HomeAutomationApplication.application.getResources().getBoolean(R.bool.logs24HoursAvailable)) {
                                    if (diff > new Date().getTime() - TimeUnit.HOURS.toMillis(24)) {
                                        logFiles.add(item);
                                    } else {  // if old, delete the related file instead of listing it
                                        if (file.delete()) {
                                            timber.log.Timber.i("Old file deleted");
                                        } else {
                                            timber.log.Timber.e("Old file can't deleted");
                                        }
                                    }
                                } else {
                                    logFiles.add(item);
                                }

                            } catch (Exception e) {
                            }
                        }
                    }
                    sortByDateDesc(logFiles);
                }
            }

            // Called even when the folder is missing or holds no files, and then it passes an
            // empty list.
            this.listener.onFilesLoaded(logFiles);
        } else if (id == 2) {
            File file = (File) data;
            // data is null when zipping failed.
            this.listener.onZipReady(file);
        }
    }

  public void zipLogs() {
    // Job ids 1 and 2 choose the branch taken in loadData and in onLoadFinished.
    AsyncLoader loader = new AsyncLoader(this, 2);
    loader.execute();
  }

  public void loadLogs() {
    AsyncLoader loader = new AsyncLoader(this, 1);
    loader.execute();
  }

  public void setListener(LogFileListener listener) {
    this.listener = listener;
  }
}
