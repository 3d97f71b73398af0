/*
 * Shows a bottom-anchored, full-width dialog for choosing and sending gifts, with an ordinary-gift
 * tab and a package tab whose pagers share one page indicator. A tap in either pager reaches
 * onSelect, which stores the pick in mSelectGiftMaterialBean, clears highlights on other pages,
 * configures the amount button and grows or shrinks the window for the combo description strip.
 * Switching tabs swaps the remembered pick between mSelectGift and mSelectPackage. The send button
 * checks network, selection and login, then sendGift chooses the amount source and doSendGift
 * routes paid items to sendGift and others to sendFreeGift, recording the send position.
 */
package com.teldafen.mobile.oppo.gift

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView.OnItemClickListener
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast

import com.duowan.mobile.entlive.events.IGiftComboClient_onSend_EventArgs
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.api.YY2OPRechargeAction
import com.teldafen.mobile.oppo.gift.vm.ARGiftInfo
import com.teldafen.mobile.oppo.gift.vm.YYGiftComponentViewModel
import com.teldafen.mobile.oppo.gift.widget.UnderLineRadioBtn
import com.yy.mobile.RxBus
import com.yy.mobile.baseapi.YY2OPQueryBalanceCallBack
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.pay.PayComponentDelegation
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUICreated_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUISelected_EventArgs
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.gift.core.IGiftUICore
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.gift.GiftConfigItemBase
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.gift.IArGiftCore
import com.yymobile.core.gift.IGiftCore
import com.yymobile.core.gift.SendGiftBtnClickEventArgs
import com.yymobile.core.gift.config.bean.GiftConfigBean

import kotlinx.android.synthetic.main.op_live_gift_component_layout.*

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Lifecycle order matters here: onCreateDialog computes vWidth and vHeight before onViewCreated
 * uses vHeight for the pager heights, and the lateinit fields are first assigned in onViewCreated
 * and init. Any handler that reads them is attached in init, so it cannot run earlier.
 */
class OppoGiftComponent : BasePopupComponent() {

    companion object {

        /**
         * The tab identifiers are stored in mCurrentTab and passed to OPViewPagerAdapter and to
         * Middleware2OPGiftMgr.getGiftsData.
         */
        const val PACKAGE_TYPE = 1
        const val GIFT_TYPE = 0
        /**
         * A GiftConfigBean.business equal to this value makes the dialog show mComboLevelGiftView
         * and grow by EffectDescHeight.
         */
        const val ComboEffectGiftType = 17
        /**
         * This CommonPref key holds the amount of the last paid send. init reads it with a default
         * of 1, and doSendGift writes it only on the paid path.
         */
        const val LAST_AMOUNT_KEY = "gift_last_amount"
        const val TAG = "OppoGiftComponent"
        /**
         * These dp are added to the two-row grid height vHeight to give the normal dialog height.
         */
        const val GeneralComponentAddValue = 146f
        /**
         * This is the dp height of the combo strip. It is used both for subLp and for the extra
         * window height when the strip is shown.
         */
        const val EffectDescHeight = 56f

        /**
         * JvmStatic lets Java callers write OppoGiftComponent.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(): OppoGiftComponent {
            return OppoGiftComponent()
        }
    }

    /**
     * These are the layout params for mComboLevelGiftView inside OpGiftComponet: 320dp wide,
     * EffectDescHeight tall, centred at the bottom with a 68dp bottom margin. They are built once
     * here and reused for every addView.
     */
    private val subLp: RelativeLayout.LayoutParams

    init {
        // The conversion uses the application context from BasicConfig, because the fragment has
        // no context yet while it is being constructed.
        val comboDescWidth = ResolutionUtils.convertDpToPixel(320f, BasicConfig.getInstance().appContext).toInt()
        subLp = RelativeLayout.LayoutParams(
                comboDescWidth,
                ResolutionUtils.convertDpToPixel(EffectDescHeight, BasicConfig.getInstance().appContext).toInt())
        subLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        subLp.addRule(RelativeLayout.CENTER_HORIZONTAL)
        subLp.bottomMargin = ResolutionUtils.convertDpToPixel(68f, BasicConfig.getInstance().appContext).toInt()

    }

    /**
     * This generation number is passed as the third argument to each package OPViewPagerAdapter.
     * showPackageData bumps it only when it replaces an adapter that already exists, so the first
     * one gets 0.
     */
    private var mPackageAadapterId: Int = 0
    /**
     * vWidth is one grid column's width in pixels. vHeight is two grid rows high and serves as the
     * pager height. Both are set in onCreateDialog.
     */
    private var vWidth: Int = 0
    private var vHeight: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen no-title theme is only a base. onCreateDialog then resizes the window to
        // a bottom sheet of the computed height.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background means only the inflated layout is drawn.
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)

        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimation)

        // For example, with a 1080 px screen, COLUMNS of 4 and a ratio of 0.9, vWidth is 270 and
        // vHeight is (270 / 0.9).toInt() * 2 = 600.
        vWidth = ResolutionUtils.getScreenWidth(BasicConfig.getInstance().appContext) / OppoGiftPageViewFragment.COLUMNS
        vHeight = (vWidth / OppoGiftPageViewFragment.GRID_ITEM_RATIO).toInt() * 2
        val vGridViewAreaHeight = vHeight
        // This is the base height. onSelect and the tab listener later add EffectDescHeight for
        // combo gifts, and shrink back to this value when the strip goes away.
        val dialogHeight = vGridViewAreaHeight + ResolutionUtils.convertDpToPixel(GeneralComponentAddValue,
                BasicConfig.getInstance().appContext).toInt()
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
        // Dimming is turned off, so the content behind the bottom sheet stays fully visible.
        dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.op_live_gift_component_layout, container)
    }

    override fun onResume() {
        super.onResume()
        // The balance label is refreshed on every resume, not only on first show.
        queryBalance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment. It must exist before initLiveData observes it
        // and before sendGift reads anchorPermittedMap.
        viewModel = ViewModelProviders.of(this).get(YYGiftComponentViewModel::class.java)
        val core = ICoreManagerBase.getCore(IGiftUICore::class.java)
        // This is paired with onDestroyView, which resets the same flag, so the flag tracks the
        // view's lifetime.
        core.setGiftComponentShow(true)//显示普通礼物弹框
        RxBus.getDefault().post(IGiftUIListener_onGiftUICreated_EventArgs(null))
        val groupRadBtn = view.findViewById<UnderLineRadioBtn>(R.id.gift_radbtn)
        // This check runs before init registers the OnCheckedChangeListener, so it triggers no tab
        // logic; mCurrentTab already starts at GIFT_TYPE to match.
        groupRadBtn.isChecked = true

        init()
        initLiveData()

        // If the pager has no params yet, RelativeLayout params are created. Otherwise only the
        // height is replaced with vHeight.
        val pagerParams = gift_selector_viewpager.layoutParams
        val layoutParams: ViewGroup.LayoutParams? = if (pagerParams == null) {
            RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    vHeight
            )
        } else {
            pagerParams.height = vHeight
            pagerParams
        }
        gift_selector_viewpager.layoutParams = layoutParams
        // Both pagers receive the same LayoutParams object, so they share one height.
        package_selector_viewpager.layoutParams = layoutParams
        // With true, the pager opens on the page of the last sent gift rather than the last
        // selected one.
        goLastGiftPager(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val core = ICoreManagerBase.getCore(IGiftUICore::class.java)
        core.setGiftComponentShow(false)//关闭普通礼物弹框
    }

    private var mViewPagerAdapter: OPViewPagerAdapter? = null
    private var mPakagerAdapter: OPViewPagerAdapter? = null
    private var mSelectGiftMaterialBean: GiftConfigItemBase? = null
    private lateinit var mGiftCore: IGiftCore
    /**
     * mSelectGift is written when leaving the gift tab and read back when returning to it.
     */
    private var mSelectGift: GiftConfigItemBase? = null//记录上一个点中的送礼
    private var mSelectPackage: GiftConfigItemBase? = null//记录上一个点中的礼物包
    /**
     * mCurrentTab decides whose fragments onSelect clears and which branch the tab listener and
     * showPackageData take.
     */
    private var mCurrentTab: Int = GIFT_TYPE

    private lateinit var viewModel: YYGiftComponentViewModel
    private lateinit var mAmountListPopupView: PopupWindow
    private lateinit var mArAmountListPopupView: PopupWindow
    private lateinit var mGiftAmountApdapter: OPGiftAmountListAdapter
    private lateinit var mARGiftAmountApdapter: OPArGiftListAdapter
    private lateinit var mAmountListView: ListView
    private lateinit var mArAmountListView: ListView
    /**
     * This is the AR gift type whose amount list is active. It filters mARGiftInfoLiveData updates
     * and keys the lock lookup in toArGiftLockWeb.
     */
    private var curArGiftType: Int = 0
    /**
     * This view is inflated once at the end of init and is added to or removed from OpGiftComponet
     * as the selection changes.
     */
    private lateinit var mComboLevelGiftView: View

    /**
     * This flag keeps repeated package-tab clicks during an empty state to a single queryFreeGift.
     * showPackageData clears it on every path.
     */
    private var mIsRequestingPackage: Boolean = false

    /**
     * init wires the gift pager, both amount adapters, the button and tab listeners and the combo
     * view. It needs mCurrentTab and the synthetic views, so it runs from onViewCreated.
     */
    private fun init() {
        mGiftCore = CoreFactory.getCore(IGiftCore::class.java)
        this.mViewPagerAdapter = OPViewPagerAdapter(childFragmentManager, GIFT_TYPE, 0)
        mARGiftAmountApdapter = OPArGiftListAdapter(context)
        mGiftAmountApdapter = OPGiftAmountListAdapter(context)
        // The ordinary amount starts from the last paid amount sent, or 1 if none was saved.
        mGiftAmountApdapter.setCurrentAmount(CommonPref.instance().getInt(LAST_AMOUNT_KEY, 1))
        // The shared indicator is visible only when the gift adapter reports more than one page.
        refreshCircleIndicator(mCurrentTab, mViewPagerAdapter!!.getCount() > 1)
        // Taps from both adapters are routed into onSelect with the item and its page index.
        this.mViewPagerAdapter?.onGiftSelectCallBack { item, pageIndex -> onSelect(item, pageIndex) }
        gift_selector_viewpager.adapter = this.mViewPagerAdapter
        gift_selector_viewpager_indicator.setViewPager(gift_selector_viewpager)
        tvRecharge.setOnClickListener {
            PayComponentDelegation.instances.showPayDialog(context)
        }
        tvBlance.setOnClickListener {
            PayComponentDelegation.instances.showPayDialog(context)
        }

        // The checks run in order: network, then selection, then login. Only a logged-in user with
        // a selection gets the click event, the send and the dismissal.
        sendGiftBtn.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (mSelectGiftMaterialBean == null) {
                ToastCompat.makeText(context!!, "请选择您要赠送的礼物", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (LoginUtil.isLogined()) {//是否登录
                // The click event is posted before sendGift, so it fires even when sendGift stops
                // early because nobody is on the mic.
                PluginBus.get().post(SendGiftBtnClickEventArgs())
                sendGift()
                // The AllowingStateLoss variant lets the dialog close even if the fragment state
                // was already saved.
                dismissAllowingStateLoss()
            } else {
                ToastCompat.makeText(context!!, "你未登录哦~", Toast.LENGTH_SHORT).show()
            }
        }

        // Nothing happens without a selection. AR gifts get the AR popup, and the other item kinds
        // configure mGiftAmountApdapter first.
        btnAmount.setOnClickListener { v ->
            if (mSelectGiftMaterialBean != null) {
                if (mSelectGiftMaterialBean != null && GiftConfigParser.getInstance().isArGift(mSelectGiftMaterialBean?.type)) {
                    // 显示ar礼物数量选择器
                    curArGiftType = mSelectGiftMaterialBean?.type ?: 0
                    showPopupArAmountList(v)
                } else {
                    // 显示数量选择器
                    if (mSelectGiftMaterialBean is GiftConfigParser.FolwerFreeGiftConfigItem) {
                        //鲜花
                        mGiftAmountApdapter.setCantSelectGiftAmount()
                    } else if (mSelectGiftMaterialBean is GiftConfigParser.FreeGiftConfigItem) {
                        //免费礼物包
                        val isPrepaid = mSelectGiftMaterialBean is GiftConfigParser.PrePaidGiftConfigItem
                        val selectGift = mSelectGiftMaterialBean as GiftConfigParser.FreeGiftConfigItem
                        // The return value (whether the amount is fixed) is ignored here;
                        // setAmountButtonStatus is what turns it into button clickability.
                        mGiftAmountApdapter.setCurrentFreeGiftAmount(
                            selectGift.num,
                            selectGift.grade,
                            selectGift.type,
                            selectGift.business,
                            isPrepaid
                        )
                        showPopupAmountList(v)
                    } else if (mSelectGiftMaterialBean is GiftConfigParser.PaidGiftConfigItem) {
                        //付费礼物包
                        val selectGift = mSelectGiftMaterialBean as GiftConfigParser.PaidGiftConfigItem
                        // Paid and free package gifts open the ordinary amount popup. Flowers just
                        // update the adapter state.
                        mGiftAmountApdapter.setCurrentPaidGiftAmount(selectGift.grade, selectGift.type, selectGift.isBig)
                        showPopupAmountList(v)
                    }
                }
            }
        }
        // The tab listener swaps which pager and which remembered pick are active. Example: pick a
        // gift on the gift tab and switch tabs, and it moves into mSelectGift; pick a package item
        // and switch back, and that item moves into mSelectPackage while the gift is restored into
        // mSelectGiftMaterialBean.
        rgTablebar
            .setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.gift_radbtn) {//点击普通礼物
                    mCurrentTab = GIFT_TYPE
                    if (mSelectGiftMaterialBean != null) {
                        mSelectPackage = mSelectGiftMaterialBean
                    }
                    if (mSelectGift != null) {
                        mSelectGiftMaterialBean = mSelectGift
                    }
                    // refreshPage(false)'s result is compared with 1 to decide whether the
                    // indicator is shown, and the indicator is rebound to the gift pager.
                    refreshCircleIndicator(mCurrentTab, mViewPagerAdapter!!.refreshPage(false) > 1)
                    // The amount is reset to 1 on every tab switch, whatever was chosen before.
                    mGiftAmountApdapter.setCurrentAmount(1)
                    updateAmountButton()
                    val bean: GiftConfigBean? = GiftConfigParser.getInstance()
                            .getGiftConfigBeanById(mSelectGiftMaterialBean?.type ?: 0)
                    // A combo-effect gift needs the extra description strip, so the window grows
                    // by EffectDescHeight and the strip is attached at the bottom, unless a
                    // package pick already attached it.
                    if (bean != null && bean.business == ComboEffectGiftType) {
                        // The window height becomes the grid height plus (146 + 56) dp in pixels,
                        // the same size onSelect uses for combo gifts.
                        val newHeight: Int = vHeight + ResolutionUtils.convertDpToPixel(
                                GeneralComponentAddValue + EffectDescHeight,
                                BasicConfig.getInstance().appContext).toInt()
                        val attrs = dialog!!.window?.attributes
                        attrs?.height = newHeight
                        dialog!!.window?.attributes = attrs
                        // The index check avoids adding the view twice. A view that already has a
                        // parent cannot be added again.
                        if (OpGiftComponet.indexOfChild(mComboLevelGiftView) == -1) {
                            OpGiftComponet.addView(mComboLevelGiftView, subLp)
                        }
                    }

                    goLastGiftPager(true)
                    // The package pager is made INVISIBLE rather than GONE, so it keeps its layout
                    // space while hidden.
                    package_selector_viewpager.visibility = View.INVISIBLE
                    package_empty_are.visibility = View.INVISIBLE
                    gift_selector_viewpager.visibility = View.VISIBLE
                } else if (checkedId == R.id.package_radbtn) {//点击礼物包
                    mCurrentTab = PACKAGE_TYPE
                    if (mSelectGiftMaterialBean != null) {
                        mSelectGift = mSelectGiftMaterialBean
                    }
                    if (mSelectPackage != null) {
                        mSelectGiftMaterialBean = mSelectPackage
                    }
                    gift_selector_viewpager.visibility = View.GONE
                    // Leaving the gift tab removes the combo strip. The window then shrinks back
                    // to the base height, but only if it is currently taller.
                    val i: Int = OpGiftComponet.indexOfChild(mComboLevelGiftView)
                    if (i != -1) {
                        OpGiftComponet.removeView(mComboLevelGiftView)
                        val attrs = dialog!!.window?.attributes
                        val height: Int = this.vHeight + ResolutionUtils.convertDpToPixel(
                                GeneralComponentAddValue,
                                BasicConfig.getInstance().appContext).toInt()
                        if (height < (attrs?.height ?: 0)) {
                            attrs?.height = height
                            dialog!!.window?.attributes = attrs
                        }
                    }
                    // The empty area is shown first and is hidden again below once package data is
                    // present.
                    package_empty_are.visibility = View.VISIBLE

                    // When offline, the handler stops after showing the empty area, so no request
                    // is made and the indicator is left as it was.
                    if (!NetworkUtils.isNetworkAvailable(BasicConfig.getInstance().appContext)) {
                        ToastCompat.makeText(context!!, "网络异常", Toast.LENGTH_SHORT).show()
                        return@OnCheckedChangeListener
                    }
                    gift_selector_viewpager_indicator.visibility = View.GONE
                    //当前tab类型为礼物包，且本地代码返回的礼物包数无效，则再次请求数据刷新礼物包数据
                    if (Middleware2OPGiftMgr.instances.getGiftsData(mCurrentTab).isEmpty()) {
                        if (!mIsRequestingPackage) {
                            mIsRequestingPackage = true
                            ICoreManagerBase.getCore(IGiftCore::class.java).queryFreeGift()
                        }
                    } else {
                        // An existing package adapter is refreshed in place and the pager returns
                        // to the last selected package page. Without an adapter, showPackageData
                        // builds one.
                        if (mPakagerAdapter != null) {
                            package_empty_are.visibility = View.GONE
                            package_selector_viewpager.visibility = View.VISIBLE
                            refreshCircleIndicator(mCurrentTab, mPakagerAdapter!!.refreshPage(false) > 1)
                            mGiftAmountApdapter.setCurrentAmount(1)
                            updateAmountButton()
                            goLastPackagePager(false)
                        } else {
                            showPackageData()
                        }
                    }
                }
            })
        //combo业务数据
        mComboLevelGiftView = LayoutInflater.from(mContext).inflate(R.layout.op_combo_gift_desc_layout, null, false)
        // This shows the amount restored from CommonPref before any gift is picked.
        updateAmountButton()
    }

    /**
     * Both observers are tied to this fragment's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    private fun initLiveData() {
        viewModel.mARGiftInfoLiveData.observe(this, Observer<ARGiftInfo> {
            val currentArGiftType = curArGiftType
            val newArGiftType = it?.type
            // A reply is applied only when its type matches the AR gift currently shown. This way
            // a late answer for an earlier AR pick does not overwrite the adapter.
            if (it != null && currentArGiftType == newArGiftType) {
                mARGiftAmountApdapter.setArGiftInfo(it.type, it.level, it.curLevelGiftSetNum)
            }
        })
        viewModel.mUpDataPackageDataLiveData.observe(this, Observer<Boolean> {
            // Only an explicit true rebuilds the package pages; false or null is ignored.
            if (it == true) {
                showPackageData()
            }
        })

    }

    /**
     * 显示礼物包界面
     */
    private fun showPackageData() {
        // The free gifts are copied into a new list, so the emptiness check reads a snapshot of
        // the gift container.
        val giftsData: MutableList<GiftConfigItemBase?> = ArrayList()
        val giftContainer = CoreFactory.getCore(IGiftCore::class.java).giftContainer
        giftsData.addAll(giftContainer.freeGift)
        if (giftsData.isNotEmpty()) {
            //礼物包数据有效
            if (mPakagerAdapter != null) {
                //当前礼物包数据已经加载到界面，再次刷界面。当前礼物包分页数据变化时，刷新礼物包adapter的id
                mPackageAadapterId += 1
            }
            // The pager is only made visible while the package tab is showing, so data arriving on
            // the gift tab does not cover the gift pager.
            if (mCurrentTab == PACKAGE_TYPE) {
                //当前正显示礼物包界面
                package_selector_viewpager.visibility = View.VISIBLE
            }
            package_empty_are.visibility = View.GONE
            // A new adapter is built on every call with the tap callback attached, and the shared
            // indicator is rebound to the package pager.
            mPakagerAdapter = OPViewPagerAdapter(childFragmentManager, PACKAGE_TYPE, mPackageAadapterId)
            mPakagerAdapter?.onGiftSelectCallBack { item, pageIndex -> onSelect(item, pageIndex) }
            package_selector_viewpager.adapter = mPakagerAdapter
            gift_selector_viewpager_indicator.setViewPager(package_selector_viewpager)
            // After a rebuild, the pager opens on the page of the last sent package item.
            goLastPackagePager(true)
        } else if (mCurrentTab == PACKAGE_TYPE) {
            //礼物包界面显示时，礼物数据无效时显示空白界面
            //当前如果已经显示空白界面无需刷
            if (package_empty_are.visibility != View.VISIBLE) {
                // An empty package tab shows an amount of 1.
                mGiftAmountApdapter.mCurrentAmount = 1
                updateAmountButton()
                package_empty_are.visibility = View.VISIBLE
                package_selector_viewpager.visibility = View.GONE
            }
        }
        // The flag is cleared on every path, including an empty result, so the next tab click may
        // query again.
        mIsRequestingPackage = false
    }

    /**
     * 刷新界面到上次送出或选中的礼物所在页
     * @param send 为true时按上次送出的礼物定位，否则按上次选中的礼物定位
     */
    private fun goLastGiftPager(send: Boolean) {
        // The recorded page index, page size and position are turned into a 1-based absolute
        // position, which is then mapped onto the current page size. Example with a recorded page
        // size of 8, page index 1 and position 2: 1 * 8 + 2 + 1 = 11. With PAGE_MAX_GIFT_COUNT at
        // 8, ceil(11 / 8) - 1 gives page 1.
        val giftSelectRecorder: OPGiftSelectRecorder? =
                Middleware2OPGiftMgr.instances.mGiftSelectRecorder
        if (giftSelectRecorder != null) {
            MLog.info(TAG, giftSelectRecorder.toString())
            val lastSendPagerCount =
                    (if (send) giftSelectRecorder.lastSendPagerCount else giftSelectRecorder.lastSelectPagerCount)
            val lastSendPageIndex =
                    (if (send) giftSelectRecorder.lastSendPageIndex else giftSelectRecorder.lastSelectIndex)
            val lastSendPosition =
                    (if (send) giftSelectRecorder.lastSendPosition else giftSelectRecorder.lastSelectPosition)
            val lastEndPostion: Int = lastSendPageIndex * lastSendPagerCount + lastSendPosition + 1
            try {
                // The adapter is notified before setCurrentItem, so the pager knows the current
                // page count before it is moved.
                mViewPagerAdapter?.notifyDataSetChanged()
                gift_selector_viewpager.setCurrentItem(Math.ceil(lastEndPostion / OppoGiftPageViewFragment.PAGE_MAX_GIFT_COUNT.toDouble()).toInt() - 1)
            } catch (t: Throwable) {
                MLog.error(TAG, "goLastGiftPager error =" + t + ",lastPagerCount=" + lastSendPagerCount + ",lastPagerIndex=" + lastSendPageIndex + ",lastPosition=" + lastSendPosition)
            }
        }
    }

    /**
     * This uses the same position arithmetic as goLastGiftPager, but with the package recorder and
     * without error handling.
     */
    private fun goLastPackagePager(send: Boolean) {
        val giftSelectRecorder: OPGiftSelectRecorder? =
                Middleware2OPGiftMgr.instances.mPackageRecorder
        if (giftSelectRecorder != null) {
            val lastSendPagerCount =
                    (if (send) giftSelectRecorder.lastSendPagerCount else giftSelectRecorder.lastSelectPagerCount)
            val lastSendPageIndex =
                    (if (send) giftSelectRecorder.lastSendPageIndex else giftSelectRecorder.lastSelectIndex)
            val lastSendPosition =
                    (if (send) giftSelectRecorder.lastSendPosition else giftSelectRecorder.lastSelectPosition)
            val lastEndPostion: Int = lastSendPageIndex * lastSendPagerCount + lastSendPosition + 1
            package_selector_viewpager.setCurrentItem(Math.ceil(lastEndPostion / OppoGiftPageViewFragment.PAGE_MAX_GIFT_COUNT.toDouble()).toInt() - 1)
        }
    }

    /**
     * The one indicator serves both tabs. type chooses which pager it follows, and isShow sets its
     * visibility first.
     */
    private fun refreshCircleIndicator(type: Int, isShow: Boolean) {
        gift_selector_viewpager_indicator.visibility = if (isShow) View.VISIBLE else View.GONE
        if (type == GIFT_TYPE) {
            if (gift_selector_viewpager != null) {
                gift_selector_viewpager_indicator.setViewPager(gift_selector_viewpager)
            }
        } else {
            if (package_selector_viewpager != null) {
                gift_selector_viewpager_indicator.setViewPager(package_selector_viewpager)
            }
        }
    }

    /**
     *礼物点击选中事件回调
     * @param item 点中的礼物数据bean
     * @param pageIndex 点中的礼物所在页
     */
    private fun onSelect(item: GiftConfigItemBase, pageIndex: Int) {

        // The pick is stored before anything else, so every later step and the send button see the
        // new item.
        mSelectGiftMaterialBean = item
        val fragments =
                if (mCurrentTab == GIFT_TYPE) mViewPagerAdapter?.fragments!! else mPakagerAdapter?.fragments!!
        // The keys of fragments are page indexes. Every page other than the tapped one is told to
        // drop its highlight, so only one item stays marked across pages.
        for (i in 0 until fragments.size()) {
            if (fragments.keyAt(i) != pageIndex) {//过滤掉当前选中的界面
                val fragment = fragments.get(fragments.keyAt(i)) as OppoGiftPageViewFragment
                fragment.setSelect(null)
            }
        }
        val isArGift = GiftConfigParser.getInstance().isArGift(item.type)
        // This sets the clickability and text of the amount button for the item's kind.
        setAmountButtonStatus(item)

        //通知组件其他部件
        onGiftSelectedNotify(item)

        //查询ar礼物状态
        if (isArGift) {
            val currentTopMicId: Long =
                    ICoreManagerBase.getChannelLinkCore().currentTopMicId
            // The AR adapter is reset to level 1 with a count of 0 until the lock-status reply
            // arrives through mARGiftInfoLiveData.
            mARGiftAmountApdapter.setArGiftInfo(item.type, 1, 0)
            curArGiftType = item.type
            val iArGiftCore: IArGiftCore =
                    (ICoreManagerBase.getCore(IArGiftCore::class.java))
            iArGiftCore.queryArGiftLockStatus(currentTopMicId, item.type)
        }
        val bean: GiftConfigBean? = GiftConfigParser.getInstance().getGiftConfigBeanById(item.type)
        val attrs = dialog!!.window?.attributes
        // Combo gifts grow the window by EffectDescHeight. Removing the strip and adding it again
        // keeps it as the last child, drawn above its siblings.
        if (bean != null && bean.business == ComboEffectGiftType) {
            val newHeight: Int = vHeight + ResolutionUtils.convertDpToPixel(
                    GeneralComponentAddValue + EffectDescHeight,
                    BasicConfig.getInstance().appContext).toInt()
            attrs?.height = newHeight
            dialog!!.window?.attributes = attrs
            val i: Int = OpGiftComponet.indexOfChild(mComboLevelGiftView)
            if (i != -1) {
                OpGiftComponet.removeView(mComboLevelGiftView)
            }
            OpGiftComponet.addView(mComboLevelGiftView, subLp)
        } else {
            // For other gifts, the window is only ever shrunk back to the base height, never
            // grown, and the strip is removed if it is present.
            val height: Int = vHeight + ResolutionUtils.convertDpToPixel(
                    GeneralComponentAddValue,
                    BasicConfig.getInstance().appContext).toInt()
            if (height < (attrs?.height ?:0)) {
                attrs?.height = height
                dialog!!.window?.attributes = attrs
            }
            val i: Int = OpGiftComponet.indexOfChild(mComboLevelGiftView)
            if (i != -1) {
                OpGiftComponet.removeView(mComboLevelGiftView)
            }
        }
    }

    //通知player界面礼物选中
    private fun onGiftSelectedNotify(giftItem: GiftConfigItemBase?) {
        // The selected item, possibly null, is posted on RxBus for other listeners.
        RxBus.getDefault().post(IGiftUIListener_onGiftUISelected_EventArgs(giftItem))
    }

    /**
     * Each call inflates a new ListView and a new PopupWindow, replacing the fields. parentView
     * only supplies the window. The popup sits at the window's bottom right, offset 21dp in and
     * 46dp up.
     */
    private fun showPopupAmountList(targetView: View) {
        val parentView: ViewGroup = targetView.parent as ViewGroup
        mAmountListView =
                activity?.layoutInflater?.inflate(R.layout.op_gift_link_amount_list, null) as ListView
        mAmountListView.adapter = mGiftAmountApdapter
        // The popup closes on any tap. A null amount leaves the current amount and button text
        // unchanged.
        mAmountListView.onItemClickListener = OnItemClickListener { adapterView, view, position, id ->
            mAmountListPopupView.dismiss()
            val amountObject: Int? = mGiftAmountApdapter.getAmount(position)
            if (amountObject != null) {
                mGiftAmountApdapter.setCurrentAmount(amountObject);
                updateAmountButton();
            }
        }
        mAmountListPopupView = PopupWindow(activity)
        mAmountListPopupView.contentView = mAmountListView
        // A non-null background lets outside touches dismiss the popup on older Android versions.
        mAmountListPopupView.setBackgroundDrawable(BitmapDrawable())
        mAmountListPopupView.isOutsideTouchable = true
        mAmountListPopupView.isFocusable = true
        mAmountListPopupView.width = ResolutionUtils.convertDpToPixel(
                120f,
                BasicConfig.getInstance().appContext).toInt()
        mAmountListPopupView.height = LinearLayout.LayoutParams.WRAP_CONTENT
        val offsetY: Float =
                ResolutionUtils.convertDpToPixel(46f, BasicConfig.getInstance().appContext)
        val offsetx: Float =
                ResolutionUtils.convertDpToPixel(21f, BasicConfig.getInstance().appContext)
        mAmountListPopupView.showAtLocation(
                parentView,
                Gravity.BOTTOM or Gravity.RIGHT,
                offsetx.toInt(),
                offsetY.toInt())
    }

    /**
     * Row 0 always opens the lock page. For other rows, an unlocked row sets a non-zero amount and
     * closes the popup, while a locked row opens the lock page and leaves the popup showing.
     */
    private fun showPopupArAmountList(targetView: View) {
        val parentView: ViewGroup = targetView.parent as ViewGroup
        mArAmountListView = this.activity!!.layoutInflater.inflate(R.layout.op_gift_link_amount_list, null) as ListView
        mArAmountListView.adapter = mARGiftAmountApdapter
        mArAmountListView.onItemClickListener = OnItemClickListener { parent, view, position, id ->
            if (position == 0) {
                toArGiftLockWeb()
                dismissPopupArAmountList()
            } else {
                val lockState = mARGiftAmountApdapter.getLockState(position)
                if (!lockState) {
                    val amount = mARGiftAmountApdapter.getAmount(position)

                    if (amount != 0) {
                        mARGiftAmountApdapter.setCurrentAmount(amount);
                        // The button text is set directly from the AR amount, not through
                        // updateAmountButton.
                        btnAmount.text = amount.toString()
                    }
                    dismissPopupArAmountList()
                } else {
                    toArGiftLockWeb()
                }
            }
        }
        mArAmountListPopupView = PopupWindow(activity)
        mArAmountListPopupView.contentView = mArAmountListView
        mArAmountListPopupView.setBackgroundDrawable(BitmapDrawable())
        mArAmountListPopupView.isOutsideTouchable = true
        mArAmountListPopupView.isFocusable = true
        mArAmountListPopupView.width = ResolutionUtils.convertDpToPixel(
                124f,
                BasicConfig.getInstance().appContext).toInt()
        mArAmountListPopupView.height = LinearLayout.LayoutParams.WRAP_CONTENT
        val offsetY = ResolutionUtils.convertDpToPixel(46f, BasicConfig.getInstance().appContext)
        val offsetx = ResolutionUtils.convertDpToPixel(17f, BasicConfig.getInstance().appContext)
        mArAmountListPopupView.showAtLocation(parentView, Gravity.BOTTOM or Gravity.RIGHT, offsetx.toInt(), offsetY.toInt())
    }

    /**
     * AR gifts show the AR adapter's amount. Any other selection, or none, shows the ordinary
     * adapter's amount.
     */
    private fun updateAmountButton() {
        var currentAmount = mGiftAmountApdapter.getCurrentAmount()
        val item = mSelectGiftMaterialBean
        if (item != null && GiftConfigParser.getInstance().isArGift(item.type)) {
            currentAmount = mARGiftAmountApdapter.getCurrentAmount()
        }
        btnAmount.text = currentAmount.toString()
    }

    private fun dismissPopupArAmountList() {
        // This is only called from the AR list's click listener, so the lateinit popup always
        // exists by then.
        if (mArAmountListPopupView.isShowing) {
            mArAmountListPopupView.dismiss()
        }
    }

    private fun toArGiftLockWeb() {
        // When the adapter has no info for curArGiftType, the page opens with level 1 and a count
        // of 0.
        var lockLevel: Int = 1
        var levelGiftSetNum: Int = 0
        val info = mARGiftAmountApdapter.getArGiftInfo(curArGiftType)
        if (info != null) {
            lockLevel = info.lockLevel
            levelGiftSetNum = info.levelGiftSetNum
        }
        // The page address carries lockLevel and curLevelGiftSetNum as query parameters.
        val lockWebUrl = ("http://web.act.example/group_act/argift/mobile.html?" +
                "lockLevel=" + lockLevel + "&" +
                "curLevelGiftSetNum=" + levelGiftSetNum)
        val api: NavigationUtilApi =
            CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
        api.toJSSupportedWebViewStateBarBlack(activity, lockWebUrl, false)
    }

    /**
     * The adapter calls return true when the amount is fixed, so the button is clickable only when
     * it is not. Flowers are never clickable, and other item kinds leave clickability unchanged.
     */
    private fun setAmountButtonStatus(giftItem: GiftConfigItemBase?) {
        if (giftItem is GiftConfigParser.FolwerFreeGiftConfigItem) {
            //鲜花
            mGiftAmountApdapter.setCantSelectGiftAmount()
            btnAmount.isClickable = false
        } else if (giftItem is GiftConfigParser.FreeGiftConfigItem) {
            //免费礼物包
            val isPrepaid = giftItem is GiftConfigParser.PrePaidGiftConfigItem
            val isCantSelect = mGiftAmountApdapter.setCurrentFreeGiftAmount(
                    giftItem.num, giftItem.grade, giftItem.type, giftItem.business, isPrepaid)
            btnAmount.isClickable = !isCantSelect
        } else if (giftItem is GiftConfigParser.PaidGiftConfigItem) {
            //付费礼物包
            val isCantSelect = mGiftAmountApdapter.setCurrentPaidGiftAmount(
                    giftItem.grade, giftItem.type, giftItem.isBig)
            btnAmount.isClickable = !isCantSelect
        }
        updateAmountButton()
    }

    private fun sendGift() {
        // send gifts
        val channelLinkCore: IChannelLinkCore = ICoreManagerBase.getChannelLinkCore()
        val currentTopMicId = channelLinkCore.currentTopMicId
        // A top mic id of 0 means there is nobody to receive the gift, so nothing is sent.
        if (currentTopMicId == 0L) {
            ToastCompat.makeText(context!!, "当前麦序没有人", Toast.LENGTH_SHORT).show()
            return
        }
        if (GiftConfigParser.getInstance().isArGift(mSelectGiftMaterialBean?.type)) {
            // Sending is refused only when the anchor has an explicit false entry. A missing entry
            // or true goes ahead. On refusal, the lock status is queried again and the send
            // position is still recorded.
            if (viewModel.anchorPermittedMap.get(currentTopMicId) != null) {
                if (viewModel.anchorPermittedMap.get(currentTopMicId) == false) {
                    val iArGiftCore: IArGiftCore =
                        (ICoreManagerBase.getCore(IArGiftCore::class.java))
                    iArGiftCore.queryArGiftLockStatus(currentTopMicId, mSelectGiftMaterialBean?.type ?: 0)
                    Toast.makeText(BasicConfig.getInstance().appContext,
                            "当前主播设备或版本不支持播放特效，赠送失败", Toast.LENGTH_SHORT)
                            .show()
                    Middleware2OPGiftMgr.instances.mGiftSelectRecorder?.recordSendPosition()
                    return
                }
            }
            // AR gifts send the AR adapter's amount; all others send the ordinary adapter's
            // amount.
            doSendGift(
                currentTopMicId,
                mSelectGiftMaterialBean,
                mARGiftAmountApdapter.getCurrentAmount()
            )
        } else {
            doSendGift(
                currentTopMicId,
                mSelectGiftMaterialBean,
                mGiftAmountApdapter.getCurrentAmount()
            )
        }
    }

    /**
     * A null item is ignored. For any other item, the combo send event is posted before the gift
     * core call.
     */
    private fun doSendGift(toUid: Long, giftItem: GiftConfigItemBase?, amount: Int) {
        if (giftItem == null) {
            return
        }
        val comboCache: Map<String, java.io.Serializable> = LinkedHashMap()
        PluginBus.get().post(buildGiftComboSendEvent(giftItem, amount))

        if (giftItem is GiftConfigParser.PaidGiftConfigItem) {
            // Paid items go through sendGift with this sidType and store their amount under
            // LAST_AMOUNT_KEY. The gift recorder then marks the send position used by
            // goLastGiftPager(true).
            val sidType = 1
            mGiftCore.sendGift(giftItem.type, toUid, amount, sidType)
            mGiftCore.setExtendCacheForCombo(comboCache)

            //记录送礼
            val pref: CommonPref = CommonPref.instance()
            pref.putInt(LAST_AMOUNT_KEY, mGiftAmountApdapter.getCurrentAmount())
            Middleware2OPGiftMgr.instances.mGiftSelectRecorder
                    ?.recordSendPosition()
        } else {
            // Everything else, including free package items, clears the combo extend cache, sends
            // through sendFreeGift and advances the package recorder instead.
            mGiftCore.setExtendCacheForCombo(null)
            mGiftCore.sendFreeGift(giftItem.type, toUid, amount, comboCache)

            //记录送礼包
            Middleware2OPGiftMgr.instances.mPackageRecorder
                    ?.recordSendPosition()
        }
    }

    private fun buildGiftComboSendEvent(
            giftItem: GiftConfigItemBase, number: Int
    ): IGiftComboClient_onSend_EventArgs {
        return IGiftComboClient_onSend_EventArgs(giftItem, number)
    }

    /**
     * When no YY2OPRechargeAction is registered, nothing is queried. The context is cast to
     * Activity, so this needs an attached activity.
     */
    private fun queryBalance() {
        val rechargeAction: YY2OPRechargeAction? =
                ApiBridge.getApi(YY2OPRechargeAction::class.java)

        rechargeAction?.queryBalances(context as Activity, WeakReference(callBack))
    }
    /**
     * Holding the callback in a field keeps it reachable while the query holds only a
     * WeakReference to it.
     */
    private val callBack: YY2OPQueryBalanceCallBack =
        object : YY2OPQueryBalanceCallBack {
            override fun onResult(resultCode: Int, balance: Long) {
                // Only result code 0 with a positive balance updates the label. A failure or a
                // zero balance keeps the previous text.
                if (resultCode == 0 && balance > 0) {
                    val balanceText = balance.toString()
                    // Balances with more than 12 digits are cut to 12 digits plus "...". For
                    // example, 1234567890123 shows as "123456789012...".
                    val shownBalance =
                        if (balanceText.length > 12) balanceText.substring(0, 12) + "..." else balance.toString()
                    tvBlance.text = shownBalance
                }
            }
        }

}
