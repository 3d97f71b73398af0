// Stand-in for the host's live room processor: records the room class a plug-in upgrades the live activity to,
// and builds that room on the host's root room.
package com.duowan.mobile.basemedia.watchlive.activity;

import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;

public final class ViewingRoomProcessor {
    private static final ViewingRoomProcessor INSTANCE = new ViewingRoomProcessor();
    private Class<? extends IViewingRoom<?>> roomClz;

    public static ViewingRoomProcessor getInstance() {
        return INSTANCE;
    }

    public void upgradeRoomClz(Class<? extends IViewingRoom<?>> clz) {
        roomClz = clz;
    }

    public void downgradeRoomClz(Class<? extends IViewingRoom<?>> clz) {
        if (roomClz == clz) {
            roomClz = null;
        }
    }

    public Class<? extends IViewingRoom<?>> getRoomClz() {
        return roomClz;
    }

    @SuppressWarnings("unchecked")
    public IViewingRoom<IChannelBaseParam> createRoom(IViewingRoom<IChannelBaseParam> root) {
        if (roomClz == null) {
            return root;
        }
        try {
            java.lang.reflect.Constructor<?> constructor = roomClz.getDeclaredConstructor(IViewingRoom.class);
            constructor.setAccessible(true);
            return (IViewingRoom<IChannelBaseParam>) constructor.newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build room " + roomClz.getName(), e);
        }
    }
}
