// Stand-in for the host app's medal center: reads and writes the medal-wall id under the key the enter broadcasts use; keeps a message's entry in its tail map, draws no medals.
package com.yymobile.core.medal;

import com.yymobile.core.channel.ChannelMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MedalCenter {
    private static final MedalCenter INSTANCE = new MedalCenter();
    private static final String MEDAL_WALL_KEY = "UserMedalWallKey";

    public static MedalCenter getInstance() { return INSTANCE; }

    public PenetrateInfoEntry parserEnterInfo(JSONObject extInfo) {
        PenetrateInfoEntry entry = new PenetrateInfoEntry();
        entry.userMedalWallMaxPriorityId = extInfo.optInt(MEDAL_WALL_KEY);
        return entry;
    }

    public PenetrateInfoEntry parserPenetraInfoV3(String extInfo) {
        try {
            return parserEnterInfo(new JSONObject(extInfo));
        } catch (JSONException e) {
            return new PenetrateInfoEntry();
        }
    }

    public void enterPenetrateInfo(JSONObject extInfo, PenetrateInfoEntry entry) throws JSONException {
        if (entry.userMedalWallMaxPriorityId > 0) extInfo.put(MEDAL_WALL_KEY, entry.userMedalWallMaxPriorityId);
    }

    public String penetrateInfoV3() { return new JSONObject().toString(); }

    public void createMedalEntry(ChannelMessage message, PenetrateInfoEntry entry) { message.tailMap.put("medal", entry); }
}
