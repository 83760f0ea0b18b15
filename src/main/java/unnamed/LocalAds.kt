/*
 * The plug-in's own ("local") ads of the loop-play rotation. LocalMaterialLoader asks
 * AdSdk.repository for one random material of its position; an answer without a material fails
 * with code 200. LocalAdRenderer shows the ad as a plain placeholder, the material's id on a solid
 * panel with a close control, in the container for splash and feed ads and over the whole activity
 * for the others; no image or video is fetched. A close gives a reward ad its reward first.
 * Releasing a local ad removes its view.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.pelsavel.android.me.repository.model.FeedBean
import com.pelsavel.android.me.repository.model.InsertBean
import com.pelsavel.android.me.repository.model.SplashBean
import com.pelsavel.android.me.repository.model.VideoBean

open class LocalAd(override val position: AdEnums.AdPosition, val materialId: String?) : Ad {
    internal var view: View? = null

    override fun release() {
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        view = null
    }
}

class LocalRewardAdImpl(val bean: VideoBean) : LocalAd(AdEnums.AdPosition.REWARD, bean.id), LocalRewardAd
class LocalInterstitialAdImpl(val bean: InsertBean) : LocalAd(AdEnums.AdPosition.INTERSTITIAL, bean.id), LocalInterstitialAd
class LocalSplashAdImpl(val bean: SplashBean) : LocalAd(AdEnums.AdPosition.SPLASH, bean.id), LocalSplashAd
class LocalFeedAdImpl(val bean: FeedBean) : LocalAd(AdEnums.AdPosition.FEED, bean.id), LocalFeedAd

class LocalMaterialLoader(private val position: AdEnums.AdPosition) : LocalAdLoader, AdLoader {
    override suspend fun load(activity: Activity): AdResult {
        val result = when (position) {
            AdEnums.AdPosition.REWARD -> AdSdk.repository.loadRandomVideo()
            AdEnums.AdPosition.INTERSTITIAL -> AdSdk.repository.loadRandomInsert()
            AdEnums.AdPosition.SPLASH -> AdSdk.repository.loadRandomSplash()
            else -> AdSdk.repository.loadRandomFeed()
        }
        if (result !is Result.Success) {
            val error = (result as? Result.Failure)?.error
            Logger.error("CJAdSdk.AdLoad", "local ${position.positionName} load failed ${error?.errorCode} ${error?.errorMessage}")
            return AdResult.Failure(error?.errorCode ?: -1, error?.errorMessage)
        }
        return when (val bean: Any? = result.data) {
            is VideoBean -> AdResult.Success(LocalRewardAdImpl(bean))
            is InsertBean -> AdResult.Success(LocalInterstitialAdImpl(bean))
            is SplashBean -> AdResult.Success(LocalSplashAdImpl(bean))
            is FeedBean -> AdResult.Success(LocalFeedAdImpl(bean))
            else -> AdResult.Failure(200, "no local ${position.positionName} material")
        }
    }
}

class LocalAdRenderer(private val activity: Activity, private val container: ViewGroup? = null) : AdRenderer {
    override fun render(ad: Ad, callback: RenderCallback) =
        show(ad, { width, height -> callback.onAdShow(ad, width, height) }) { callback.onAdClose(ad) }

    override fun render(ad: Ad, listener: AdListener) = show(ad, { width, height -> listener.onShow(ad, width, height) }) {
        if (ad is LocalRewardAd) listener.onAdRewarded(ad, 200, 0)
        listener.onDismiss(ad)
        listener.onAdClosed(ad)
    }

    private fun show(ad: Ad, onShown: (Int, Int) -> Unit, onClosed: () -> Unit) {
        val local = ad as LocalAd
        val parent = container ?: activity.window.decorView as ViewGroup
        val panel = FrameLayout(activity).apply { setBackgroundColor(Color.rgb(0x1A, 0x47, 0x8A)) }
        panel.addView(TextView(activity).apply {
            text = local.materialId ?: ad.position.positionName
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        panel.addView(Button(activity).apply {
            text = "Close"
            setOnClickListener {
                local.release()
                onClosed()
            }
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        parent.addView(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        local.view = panel
        ReportHelper.reportAdEvent(AdEnums.AdEvent.SHOW, AdSdk.uuid, "", ad.position, 0, "")
        onShown(parent.width, parent.height)
    }
}

/** Runs [action] when the ad shows, and hands every other event on to this listener. */
fun AdListener.onShown(action: () -> Unit): AdListener = object : AdListener by this {
    override fun onShow(ad: Ad, width: Int, height: Int) = action()
}
