/*
 * Stand-in for the CPU-info provider over the native library "cpuinfo-libs" (built from
 * stubs/cpuinfo-libs.c): it only records that the library was set up.
 */
package com.hncj.android.sysinfo

object CpuDataNativeProvider {
    var initialized = false
        private set

    @JvmStatic fun initLibrary() {
        initialized = true
    }
}
