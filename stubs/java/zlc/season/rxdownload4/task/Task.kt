// Stand-in for zlc.season.rxdownload4.task.Task (RxDownload4, served only from JitPack): what to
// download and where to save it.
package zlc.season.rxdownload4.task

import java.io.File

data class Task(
    val url: String,
    val taskName: String = url.substringAfterLast('/').substringBefore('?'),
    val saveName: String = url.substringAfterLast('/').substringBefore('?'),
    val savePath: String = System.getProperty("java.io.tmpdir") ?: "",
    val extraInfo: String = ""
) {
    fun filePath(): File = File(savePath, saveName)
}
