/*
 * Holds gift-panel state for UI observers: lock-status and free-gift events from the plugin bus
 * reach the two handlers through the binder class, and the handlers republish them as LiveData
 * values and per-anchor permission flags. The ViewModel binds to the bus in init and unbinds in
 * onCleared, so its subscriptions last exactly as long as the ViewModel itself.
 */
package com.teldafen.mobile.oppo.gift.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftLockStatus_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onFreeGiftGet_EventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.util.log.MLog

class YYGiftComponentViewModel : ViewModel(), EventCompat {

  /**
   * Stays null until the first onEventBind call creates it; later calls reuse the same binder.
   */
  private var mYYGiftComponentViewModelSniperEventBinder: EventBinder<YYGiftComponentViewModel>? = null

  /**
   * Keyed by anchor id; each lock-status event overwrites that anchor's entry, and an anchor that
   * was never reported has no entry at all.
   */
  var anchorPermittedMap: MutableMap<Long, Boolean>
  var mARGiftInfoLiveData: MutableLiveData <ARGiftInfo>
  var mARGiftInfoUpdateLiveData: MutableLiveData <ARGiftUpdate>

  /**
   * Only ever set to true, so each free-gift event works as a bare signal rather than a toggle.
   */
  var mUpDataPackageDataLiveData: MutableLiveData <Boolean>

  init {
    onEventBind()

    anchorPermittedMap = HashMap()
    mARGiftInfoLiveData = MutableLiveData()

    mARGiftInfoUpdateLiveData = MutableLiveData()

    mUpDataPackageDataLiveData = MutableLiveData()
  }

  override fun onEventBind() {
    if (mYYGiftComponentViewModelSniperEventBinder == null) {
      mYYGiftComponentViewModelSniperEventBinder = `YYGiftComponentViewModel$$EventBinder`()
    }
    // A repeated call does nothing while the binder is already bound, because bindEvent guards
    // itself with compareAndSet.
    mYYGiftComponentViewModelSniperEventBinder!!.bindEvent(this)
  }

  override fun onEventUnBind() {
    if (mYYGiftComponentViewModelSniperEventBinder != null) {
      mYYGiftComponentViewModelSniperEventBinder!!.unBindEvent()
    }
  }

  override fun onCleared() {
    super.onCleared()
    onEventUnBind()
  }

  @BusEvent(sync = true, busType = 1, busName = "plugin_pluginunionlive")
  fun onArGiftLockStatus(busEventArgs: IArGiftClient_onArGiftLockStatus_EventArgs) {
    val type = busEventArgs.mType
    val anchorId = busEventArgs.mAnchorId
    val lockLevel = busEventArgs.mLockLevel
    val curLevelGiftSetNum = busEventArgs.mCurLevelGiftSetNum
    val extendInfo = busEventArgs.mExtendInfo
    MLog.info(
        TAG,
        "onArGiftLockStatus type:" + type + ", anchorId:" + anchorId + ", lockLevel:" + lockLevel + ", levelGiftSetNum:" + curLevelGiftSetNum + ", extend:" + extendInfo
    )
    // This value is published before the map is updated, so an observer that reacts synchronously
    // still reads this anchor's previous permission.
    mARGiftInfoLiveData.value = ARGiftInfo(type, lockLevel, curLevelGiftSetNum)
    // The anchor counts as permitted only when the extend info says "true"; missing info means not permitted
    if (extendInfo != null && !extendInfo.isEmpty()) {
      // A value of "true" stores true; "TRUE" or a missing key stores false, because the check is
      // case-sensitive equality on a nullable string.
      val isAnchorPermitted = extendInfo["isAnchorPermitted"] as String?
      anchorPermittedMap[anchorId] = "true" == isAnchorPermitted
    } else {
      anchorPermittedMap[anchorId] = false
    }

  }

  @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
  fun onFreeGiftGet(busEventArgs: IGiftClient_onFreeGiftGet_EventArgs) {
    MLog.info(
        TAG,
        "pdateFreeGiftItems:  $busEventArgs"
       )

    // Setting the same true value again still notifies observers.
    mUpDataPackageDataLiveData.value = true
  }

  companion object {
    const val TAG = "YYGiftComponentViewModel"
  }
}
