/*
 * Callbacks for a completed payment, with a nullable video URL, or for an ad reward.
 */
package com.obvovan.detail.listener

interface VideoBuyListener {
    fun paySuccess(videoUrl: String?)
    fun adRewarded()
}
