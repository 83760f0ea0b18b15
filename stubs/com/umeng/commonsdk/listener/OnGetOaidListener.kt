/*
 * Stand-in for the analytics SDK's oaid callback.
 */
package com.umeng.commonsdk.listener

interface OnGetOaidListener {
    fun onGetOaid(oaid: String?)
}
