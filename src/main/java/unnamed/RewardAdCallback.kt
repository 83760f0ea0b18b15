/*
 * Turns reward-ad listener events into the caller's actions, running each on the activity's UI
 * thread. A show runs the show action, and a completion runs the reward action. A reward result
 * runs either the reward action or the invalid action, depending on its status.
 */
package unnamed

import android.app.Activity

internal class RewardAdCallback(
    private val activity: Activity,
    private val showAction: () -> Unit,
    private val rewardAction: () -> Unit,
    private val invalidAction: (Int) -> Unit,
) : RewardListener {

    override fun onAdClick(ad: Ad) {
        super.onAdClick(ad)
    }

    /**
     * No status check happens here, so completion alone is enough to run the reward action.
     */
    override fun onAdComplete() {
        activity.runOnUiThread {
            this.notifyReward(rewardAction)
        }
    }

    override fun onRewardResult(status: Int) {
        activity.runOnUiThread {
            this.dispatchReward(status, rewardAction, invalidAction)
        }
    }

    override fun onAdShow(ad: Ad, x: Int, y: Int) {
        activity.runOnUiThread {
            this.notifyAdShow(showAction)
        }
    }

    /**
     * Close events are ignored, so no caller action runs on dismissal.
     */
    override fun onAdClose(ad: Ad) {}

    private fun notifyReward(action: () -> Unit) {
        action()
    }

    private fun dispatchReward(status: Int, rewardAction: () -> Unit, invalidAction: (Int) -> Unit) {
        // 状态码 200 表示奖励有效，其余交给失效回调
        if (status == 200) {
            rewardAction()
        } else {
            // For example, a status of 500 reaches invalidAction as 500, unchanged.
            invalidAction(status)
        }
    }

    private fun notifyAdShow(showAction: () -> Unit) {
        showAction()
    }
}
