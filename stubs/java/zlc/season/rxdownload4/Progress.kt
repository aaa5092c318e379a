// Stand-in for zlc.season.rxdownload4.Progress (RxDownload4, served only from JitPack): bytes
// downloaded so far out of the total (-1 when the server gives no length).
package zlc.season.rxdownload4

class Progress(
    val downloadSize: Long = 0,
    val totalSize: Long = 0,
    val isChunked: Boolean = false
) {
    /** Percentage of the total downloaded, 0.0 while the total is unknown. */
    fun percent(): Double = if (isChunked || totalSize <= 0) 0.0 else downloadSize * 100.0 / totalSize
}
