/*
 * Wraps one AppUpdateInfo as the data payload of a BaseDTO response.
 */
package com.quavivan.coupon.induce

import com.quavivan.coupon.dto.BaseDTO

class AppUpGradeDto : BaseDTO() {
    var data: AppUpdateInfo? = null
}
