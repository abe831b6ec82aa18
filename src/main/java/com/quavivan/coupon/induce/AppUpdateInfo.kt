package com.quavivan.coupon.induce

import java.io.Serializable

class AppUpdateInfo(
    var id: Int,
    var info: String,//更新介绍
    var apkSize: String,//apk大小
    var versionCode: Int,//版本号
    var versionName: String,//版本名称
    var apkName: String,//apk名称
    var reviewData: String,//审核数据
    var downloadUrl: String,//下载链接
    var status: Int,//状态
    var createTime: String,//创建时间
    var updateTime: String,//更新时间
    var pkg: String//包名
) : Serializable
