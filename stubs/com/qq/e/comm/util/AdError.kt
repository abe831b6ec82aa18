// Stand-in for the ad network's error type.
package com.qq.e.comm.util

class AdError
