/* Stand-in for the CPU-info native library (libcpuinfo-libs.so): loading it is all the plug-in needs. */
