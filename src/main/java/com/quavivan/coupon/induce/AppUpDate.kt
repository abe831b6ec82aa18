/*
 * Starts an in-app APK update from server-supplied details. checkAppInfo copies the download link,
 * file name, version code and name, size and description from an AppUpdateInfo into the update
 * library's DownloadManager builder. It then sets fixed display options, builds the manager and
 * starts the download at once.
 */
package com.quavivan.coupon.induce

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import com.azhon.appupdate.listener.OnButtonClickListener
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.quavivan.coupon.R
import java.io.File

class AppUpDate {

    companion object{
        @Throws(PackageManager.NameNotFoundException::class)
        fun checkAppInfo(act: Activity, info: AppUpdateInfo): Boolean? {
            return DownloadManager.Builder(act).run {
                apkUrl(info.downloadUrl)
                apkName(info.apkName)
                smallIcon(R.drawable.ic_launcher)
                showNewerToast(false)
                apkVersionCode(info.versionCode)
                apkVersionName(info.versionName)
                apkSize(info.apkSize)
                apkDescription(info.info)
                enableLog(true)
                jumpInstallPage(true)
                dialogButtonTextColor(Color.WHITE)
                showNotification(true)
                showBgdToast(false)
                // The update is marked as forced, and the install page opens after download, with
                // notifications shown and toasts turned off.
                forcedUpgrade(true)
                // Both listeners have empty bodies, so this code reacts to no progress,
                // completion, error, cancel or button event.
                onDownloadListener(object : OnDownloadListener {
                    override fun start() {
                    }

                    override fun downloading(max: Int, progress: Int) {
                    }

                    override fun done(apk: File) {
                    }

                    override fun error(e: Throwable) {
                    }

                    override fun cancel() {
                    }
                })
                onButtonClickListener(object :OnButtonClickListener{
                    override fun onButtonClick(id: Int) {
                    }

                })
                build()
            }.download()
        }
    }

}
