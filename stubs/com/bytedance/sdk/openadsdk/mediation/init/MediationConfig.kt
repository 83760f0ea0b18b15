/*
 * Stand-in for the ad SDK's mediation settings: it only holds what it is given.
 */
package com.bytedance.sdk.openadsdk.mediation.init

class MediationConfigUserInfoForSegment {
    var userId: String? = null
    var channel: String? = null
}

class MediationConfig private constructor(val userInfo: MediationConfigUserInfoForSegment?, val publisherDid: String?) {
    class Builder {
        private var userInfo: MediationConfigUserInfoForSegment? = null
        private var publisherDid: String? = null

        fun setMediationConfigUserInfoForSegment(value: MediationConfigUserInfoForSegment) = apply { userInfo = value }
        /**
         * The flag is ignored here, and so is the one in setHttps; the SDK's builder keeps both.
         */
        fun setOpenAdnTest(value: Boolean) = this
        fun setPublisherDid(value: String) = apply { publisherDid = value }
        fun setHttps(value: Boolean) = this
        fun build() = MediationConfig(userInfo, publisherDid)
    }
}
