// Stand-in for the host app's task core: the logged-in user's medal info.
package com.yymobile.core.cavalier;

public interface ITaskCore {
    UserMedalInfo getCurrentUserMedalInfo();

    class UserMedalInfo {
        public int count;
        public long maxPriorityMedalId;
    }
}
