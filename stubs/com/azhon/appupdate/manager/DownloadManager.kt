// Stand-in for the app-update library's DownloadManager: offers a newer version in a dialog, then
// downloads the apk into the cache and opens the installer.
package com.azhon.appupdate.manager

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.azhon.appupdate.listener.OnButtonClickListener
import com.azhon.appupdate.listener.OnDownloadListener
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

class DownloadManager private constructor(private val builder: Builder) {

    class Builder(internal val activity: Activity) {
        internal var apkUrl = ""
        internal var apkName = ""
        internal var versionCode = 0
        internal var versionName = ""
        internal var apkSize = ""
        internal var description = ""
        internal var jumpInstallPage = false
        internal var forcedUpgrade = false
        internal var downloadListener: OnDownloadListener? = null
        internal var buttonListener: OnButtonClickListener? = null

        fun apkUrl(url: String) = apply { apkUrl = url }
        fun apkName(name: String) = apply { apkName = name }
        fun apkVersionCode(code: Int) = apply { versionCode = code }
        fun apkVersionName(name: String) = apply { versionName = name }
        fun apkSize(size: String) = apply { apkSize = size }
        fun apkDescription(text: String) = apply { description = text }
        fun jumpInstallPage(jump: Boolean) = apply { jumpInstallPage = jump }
        fun forcedUpgrade(forced: Boolean) = apply { forcedUpgrade = forced }
        fun onDownloadListener(listener: OnDownloadListener) = apply { downloadListener = listener }
        fun onButtonClickListener(listener: OnButtonClickListener) = apply { buttonListener = listener }

        // This stand-in shows no notification, toast or log, and keeps the dialog's own look.
        fun smallIcon(id: Int) = this
        fun showNewerToast(show: Boolean) = this
        fun enableLog(enable: Boolean) = this
        fun dialogButtonTextColor(color: Int) = this
        fun showNotification(show: Boolean) = this
        fun showBgdToast(show: Boolean) = this

        fun build() = DownloadManager(this)
    }

    /** Shows the update dialog and returns true when the offered version is newer than the installed one. */
    fun download(): Boolean {
        val act = builder.activity
        @Suppress("DEPRECATION")
        if (builder.versionCode <= act.packageManager.getPackageInfo(act.packageName, 0).versionCode) return false
        AlertDialog.Builder(act)
            .setTitle(builder.versionName)
            .setMessage("${builder.apkSize}\n${builder.description}")
            .setCancelable(!builder.forcedUpgrade)
            .setPositiveButton("升级") { _, _ ->
                builder.buttonListener?.onButtonClick(0)
                thread { fetch() }
            }
            .show()
        return true
    }

    private fun fetch() {
        val main = Handler(Looper.getMainLooper())
        val listener = builder.downloadListener
        main.post { listener?.start() }
        try {
            val apk = File(builder.activity.cacheDir, builder.apkName)
            // Progress is reported only once, as downloading(size, size), after the whole apk has
            // been read into memory, unlike the library, which reports progress repeatedly while
            // the download runs.
            val bytes = URL(builder.apkUrl).readBytes()
            main.post { listener?.downloading(bytes.size, bytes.size) }
            apk.writeBytes(bytes)
            main.post {
                listener?.done(apk)
                if (builder.jumpInstallPage) {
                    builder.activity.startActivity(Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
        } catch (e: Exception) {
            main.post { listener?.error(e) }
        }
    }
}
