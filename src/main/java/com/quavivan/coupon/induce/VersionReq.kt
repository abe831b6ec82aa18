/*
 * Holds a single nullable app id string as a request value.
 */
package com.quavivan.coupon.induce

class VersionReq(val appId: String?)
