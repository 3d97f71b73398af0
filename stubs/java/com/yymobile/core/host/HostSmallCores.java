// Stand-in for the host app's small cores (noble, task, AR gift, live push, official info, common screen): they answer from what the run sets.
package com.yymobile.core.host;

import com.yymobile.core.cavalier.ITaskCore;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.channelofficialInfo.OfficialInfo;
import com.yymobile.core.commomscreen.ICommonScreenCore;
import com.yymobile.core.gift.IArGiftCore;
import com.yymobile.core.livepush.ILivePushCore;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.noble.bean.NobleInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostSmallCores implements INNobleCore, ITaskCore, IArGiftCore, ILivePushCore, IChannelOfficialInfoCore, ICommonScreenCore {
    public boolean newNobleType;
    public int vulgarTag;
    public NobleInfoBean nobleInfo;
    public UserMedalInfo medalInfo = new UserMedalInfo();
    public final Map<Long, OfficialInfo> officialInfos = new HashMap<>();
    public final Map<String, VerticalParams> verticalParams = new HashMap<>();
    public final List<String> requests = new ArrayList<>();

    @Override public int getVulgarTag() { return vulgarTag; }

    @Override public boolean isNewNobleType() { return newNobleType; }

    @Override public NobleInfoBean getNobleInfoBean() { return nobleInfo; }

    @Override public UserMedalInfo getCurrentUserMedalInfo() { return medalInfo; }

    @Override public void queryArGiftLockStatus(long anchorUid, int giftType) { requests.add("arLock " + anchorUid + " " + giftType); }

    @Override public void onLivePushList(long uid, int offset, int count) { requests.add("livePush " + uid + " " + offset + " " + count); }

    @Override public OfficialInfo getOfficialProgramInfo(long topSid) { return officialInfos.get(topSid); }

    @Override public VerticalParams getVerticalParams(String businessId) { return verticalParams.get(businessId); }
}
