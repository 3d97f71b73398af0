// Stand-in for the host app's core for official channels' program info.
package com.yymobile.core.channelofficialInfo;

public interface IChannelOfficialInfoCore {
    OfficialInfo getOfficialProgramInfo(long topSid);
}
