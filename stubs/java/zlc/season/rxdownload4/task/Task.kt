// Stand-in for zlc.season.rxdownload4.task.Task (RxDownload4, served only from JitPack): what to
// download and where to save it.
package zlc.season.rxdownload4.task

import java.io.File

data class Task(
    val url: String,
    val taskName: String = url.substringAfterLast('/').substringBefore('?'),
    // Empty: the name comes with the download (the response's Content-Disposition, else the url's last part).
    val saveName: String = "",
    val savePath: String = System.getProperty("java.io.tmpdir") ?: "",
    val extraInfo: String = ""
) {
    fun filePath(): File = File(savePath, saveName)
}
