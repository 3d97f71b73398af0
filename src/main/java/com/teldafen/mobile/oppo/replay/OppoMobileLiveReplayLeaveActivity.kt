package com.teldafen.mobile.oppo.replay

import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity

/**
 * 本渠道的回放结束页：OppoChannelControllerCoreImpl 用基类读取的同一个 extra 打开它
 */
class OppoMobileLiveReplayLeaveActivity : MobileLiveReplayLeaveActivity()
