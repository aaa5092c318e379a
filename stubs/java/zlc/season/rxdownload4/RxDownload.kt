// Stand-in for the download()/file() extensions of RxDownload4 (zlc.season.rxdownload4, served
// only from JitPack): downloads a url with OkHttp into the task's file, emitting progress, and
// remembers where each url was saved (under the name the server gives it, where the task names none).
package zlc.season.rxdownload4

import io.reactivex.Flowable
import okhttp3.OkHttpClient
import okhttp3.Request
import zlc.season.rxdownload4.task.Task
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import io.reactivex.schedulers.Schedulers

private val client by lazy { OkHttpClient() }
private val savedTasks = ConcurrentHashMap<String, Task>()

fun String.download(): Flowable<Progress> = Task(this).download()

fun String.file(): File = Task(this).file()

/** The saved file of this task, or of an earlier task for the same url. */
fun Task.file(): File = (savedTasks[url] ?: this).filePath()

/** The name the server gives the file (Content-Disposition's filename), else the url's last part. */
private fun fileName(response: okhttp3.Response): String =
    Regex("filename=\"?([^\";]+)").find(response.header("Content-Disposition") ?: "")?.groupValues?.get(1)
        ?: response.request().url().encodedPath().substringAfterLast('/')

fun Task.download(): Flowable<Progress> = Flowable.create<Progress>({ emitter ->
    val call = client.newCall(Request.Builder().url(url).build())
    emitter.setCancellable { call.cancel() }
    try {
        call.execute().use { response ->
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                throw IOException("HTTP " + response.code())
            }
            val total = body.contentLength()
            val named = if (saveName.isEmpty()) copy(saveName = fileName(response)) else this
            savedTasks[url] = named
            val target = named.filePath()
            target.parentFile?.mkdirs()
            val partial = File(target.path + ".download")
            var done = 0L
            body.byteStream().use { input ->
                partial.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        emitter.onNext(Progress(done, total, total < 0))
                    }
                }
            }
            if (!partial.renameTo(target)) {
                throw IOException("Cannot save " + target)
            }
        }
        emitter.onComplete()
    } catch (e: IOException) {
        if (!emitter.isCancelled) emitter.tryOnError(e)
    }
}, io.reactivex.BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
