/*
 * The plug-in's store of its own ad materials, which AdSdk holds; no job reads it yet.
 */
package unnamed

interface AdLocalRepository

class AdLocalRepositoryImpl : AdLocalRepository
