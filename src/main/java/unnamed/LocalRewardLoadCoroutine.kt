/*
 * Loads a local reward ad and renders it with the listener. On failure, the code chooses between
 * completion and error, so a success calls neither lambda.
 */
package unnamed

import android.app.Activity

suspend fun loadLocalRewardAd(
    loader: LocalAdLoader,
    activity: Activity,
    renderer: AdRenderer,
    listener: AdListener,
    onCompleted: () -> Unit,
    onError: (Int) -> Unit
) {
    val result = loader.load(activity)
    if (result is AdResult.Success) {
        // A successful ad that is not a LocalRewardAd makes this cast throw.
        val ad = result.ad as LocalRewardAd
        renderer.render(ad, listener)
    } else if (result is AdResult.Failure) {
        // Code 200 counts as completion, every other code as an error
        when (val code = result.code) {
            // For example, code 404 calls onError(404).
            200 -> onCompleted()
            else -> onError(code)
        }
    }
}
