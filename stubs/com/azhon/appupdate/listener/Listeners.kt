// Stand-ins for the app-update library's listener interfaces.
package com.azhon.appupdate.listener

import java.io.File

interface OnDownloadListener {
    fun start()
    fun downloading(max: Int, progress: Int)
    fun done(apk: File)
    fun error(e: Throwable)
    fun cancel()
}

interface OnButtonClickListener {
    fun onButtonClick(id: Int)
}
