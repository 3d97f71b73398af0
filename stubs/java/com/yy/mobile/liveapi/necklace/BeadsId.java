// Stand-in for the ids of the host's necklace beads.
package com.yy.mobile.liveapi.necklace;

public enum BeadsId {
    ROTATION_ICON, DANMU_ICON, SHENYOU_ICON, SCENE_GIFT_ICON, GIFT_ICON, MENU_ICON, SPECIAL_GIFT_ICON, DEFAULT_ICON
}
