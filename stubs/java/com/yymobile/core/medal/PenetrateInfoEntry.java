// Stand-in for the host app's medal info carried with a user's messages.
package com.yymobile.core.medal;

public class PenetrateInfoEntry {
    public int userMedalWallMaxPriorityId;
    public int nobleLevel;
}
