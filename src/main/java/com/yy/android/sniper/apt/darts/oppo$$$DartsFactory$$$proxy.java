/*
 * Maps service interface and abstract classes to Darts entries, each of which can hand back one
 * process-wide implementation object. The constructor runs init, which fills an instance map, one
 * entry per interface. Each entry's InnerClass callback defers to a static getter at the bottom,
 * and that getter reads a nested holder class, so each implementation is built the first time it
 * is asked for. Two entries are built with false and are asked for their instance during init,
 * which may fire a one-time onDartsCreated callback. Callers read the finished map through
 * getDartsMap.
 */
package com.yy.android.sniper.apt.darts;

import com.teldafen.mobile.oppo.core.IOppoSubscribeCore;
import com.teldafen.mobile.oppo.core.OppoChannelControllerCoreImpl;
import com.teldafen.mobile.oppo.core.OppoLiveCoreImpl;
import com.teldafen.mobile.oppo.core.OppoMobileLiveCoreImpl;
import com.teldafen.mobile.oppo.core.OppoPermissionCoreImpl;
import com.teldafen.mobile.oppo.core.OppoProfileImpl;
import com.teldafen.mobile.oppo.core.OppoRegisteBroadCastCore;
import com.teldafen.mobile.oppo.core.subscribe.OppoSubscribeBroadcastCoreImpl;
import com.teldafen.mobile.oppo.core.subscribe.OppoSubscribeCoreImpl;
import com.teldafen.mobile.oppo.gift.OPGiftCoreImpl;
import com.teldafen.mobile.oppo.mwsl.IMwslControllerCore;
import com.teldafen.mobile.oppo.mwsl.MwslControllerCoreImpl;
import com.teldafen.mobile.oppo.privilege.IUserPrivilegeCore;
import com.teldafen.mobile.oppo.privilege.UserPrivilegeCoreImpl;
import com.teldafen.mobile.oppo.publicchat.broadcast.OppoPublicChatBroadcastCoreImpl;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.api.darts.DartsTransfer;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.permission.AndroidPermission;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore;
import com.yy.mobile.ui.subscribebroadcast.ISubscribeBroadcastCore;
import com.yymobile.core.broadcastgroup.IRegisteBroadCastCore;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.live.LiveCore.ILiveCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.profile.IProfileCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class oppo$$$DartsFactory$$$proxy implements DartsFactory {

    /**
     * Filled by init during construction and returned as is by getDartsMap, so every caller gets
     * this same mutable HashMap rather than a copy; each interface class holds one entry, and a
     * second put for the same key would replace the first.
     */
    private Map<Class, Darts> mDartsMap;
    private List<Darts> mDartsList;
    /**
     * Builds and returns a new empty HashMap on every call; nothing is put into it and it is
     * unrelated to mDartsMap, so it carries none of the registrations made in init.
     */
    public static Map<Class, Darts> getStaticDartsMap() {
       Map<Class, Darts> mDartsMap = new HashMap<>();
 
       return mDartsMap;
    }

    /**
     * The map is complete once the constructor returns, and building it may already construct the
     * two eagerly requested implementations and run their onDartsCreated callbacks.
     */
    public oppo$$$DartsFactory$$$proxy() {
        init();
    }
    private void init() {
        mDartsMap = new HashMap<>();
        // dart is reused for every registration, so any step that needs the entry just built must
        // run before the next assignment overwrites it.
        Darts dart;
        // The anonymous InnerClass only defers to a static getter, so creating the entry builds
        // nothing; the implementation object comes into being only when getImplInstance is
        // invoked.
        dart = new Darts(true, new Darts.InnerClass() {
            @Override public Object getImplInstance() {
                return getOppoPermissionCoreImplInstance();
            }
        });
        // Lookups must use exactly these Class objects, because HashMap matches keys by equality
        // and does not walk subtypes or superinterfaces.
        mDartsMap.put(AndroidPermission.class, dart);
        dart = new Darts(true, new Darts.InnerClass() {
            @Override public Object getImplInstance() {
                return getOppoMobileLiveCoreImplInstance();
            }
        });
        mDartsMap.put(IMobileLiveCore.class, dart);
        // Built with false, unlike the entries before it, and then asked for its instance straight
        // after registration below.
        dart = new Darts(false, new Darts.InnerClass() {
            @Override public Object getImplInstance() {
                return getOppoRegisteBroadCastCoreInstance();
            }
        });
        mDartsMap.put(IRegisteBroadCastCore.class, dart);
        // Asks the entry just registered for its instance. A null or non-DartsTransfer result is
        // passed over; otherwise compareAndSet(false, true) lets only the caller that moves state
        // from false to true run onDartsCreated, so when state is already true the callback is
        // skipped.
        Object dartsObj = dart.getDartsInstance();if(dartsObj!=null){
            if(dartsObj instanceof  DartsTransfer){
                if(((DartsTransfer) dartsObj).state.compareAndSet(false,true)){
                    ((DartsTransfer) dartsObj).onDartsCreated();
                }
            }
        }
        dart = new Darts(true, new Darts.InnerClass() {
            @Override public Object getImplInstance() {
                return getOppoSubscribeCoreImplInstance();
            }
        });
        mDartsMap.put(IOppoSubscribeCore.class, dart);
        dart = new Darts(true, new Darts.InnerClass() {
            @Override public Object getImplInstance() {
                return getOppoSubscribeBroadcastCoreImplInstance();
            }
        });
        mDartsMap.put(ISubscribeBroadcastCore.class, dart);
        dart = new Darts(true, new Darts.InnerClass() {
            @Override public Object getImplInstance() {
                return getOppoChannelControllerCoreImplInstance();
            }
        });
        mDartsMap.put(AbsChannelControllerCore.class, dart);
        dart = new Darts(true, new Darts.InnerClass() {
            @Override public Object getImplInstance() {
                return getOppoProfileImplInstance();
            }
        });
        mDartsMap.put(IProfileCore.class, dart);
        dart = new Darts(true, new Darts.InnerClass() {
            @Override public Object getImplInstance() {
                return getOppoLiveCoreImplInstance();
            }
        });
        mDartsMap.put(ILiveCore.class, dart);
        dart = new Darts(true, new Darts.InnerClass() {
            @Override public Object getImplInstance() {
                return getMwslControllerCoreImplInstance();
            }
        });
        mDartsMap.put(IMwslControllerCore.class, dart);
        dart = new Darts(false, new Darts.InnerClass() {
            @Override public Object getImplInstance() {
                return getUserPrivilegeCoreImplInstance();
            }
        });
        mDartsMap.put(IUserPrivilegeCore.class, dart);
        // Same one-time creation check as for IRegisteBroadCastCore, here for the
        // IUserPrivilegeCore entry; the dartsObj variable from that earlier step is reused.
        dartsObj = dart.getDartsInstance();if(dartsObj!=null){
            if(dartsObj instanceof  DartsTransfer){
                if(((DartsTransfer) dartsObj).state.compareAndSet(false,true)){
                    ((DartsTransfer) dartsObj).onDartsCreated();
                }
            }
        }
        dart = new Darts(true, new Darts.InnerClass() {
            @Override public Object getImplInstance() {
                return getOPGiftCoreImplInstance();
            }
        });
        mDartsMap.put(IGiftCore.class, dart);
        dart = new Darts(true, new Darts.InnerClass() {
            @Override public Object getImplInstance() {
                return getOppoPublicChatBroadcastCoreImplInstance();
            }
        });
        mDartsMap.put(IPublicChatBroadcastCore.class, dart);
    }

    /**
     * Returns the live map built in init, so a change any caller makes to it is seen by every
     * later caller of this factory object.
     */
    @Override public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }

    /**
     * The name is a string literal equal to the class's simple name, so renaming the class does
     * not change the returned value unless the literal is edited too.
     */
    @Override public String getDartsFactoryName() {
        return "oppo$$$DartsFactory$$$proxy";
    }
    /**
     * Holder-class idiom: the JVM initializes this nested class, and so constructs the object, the
     * first time instance is read, and class initialization runs once and is thread-safe; each
     * holder below works the same way.
     */
    private static class OppoPermissionCoreImplDartsInnerInstance {
        private static final OppoPermissionCoreImpl instance = new OppoPermissionCoreImpl();
    }
    /**
     * Public and static, so code outside the factory reaches the same object the map entry
     * returns, and every factory object shares it because it is kept in static state.
     */
    public static OppoPermissionCoreImpl getOppoPermissionCoreImplInstance() {
        return OppoPermissionCoreImplDartsInnerInstance.instance;
    }

    private static class OppoMobileLiveCoreImplDartsInnerInstance {
        private static final OppoMobileLiveCoreImpl instance = new OppoMobileLiveCoreImpl();
    }
    public static OppoMobileLiveCoreImpl getOppoMobileLiveCoreImplInstance() {
        return OppoMobileLiveCoreImplDartsInnerInstance.instance;
    }

    private static class OppoRegisteBroadCastCoreDartsInnerInstance {
        private static final OppoRegisteBroadCastCore instance = new OppoRegisteBroadCastCore();
    }
    public static OppoRegisteBroadCastCore getOppoRegisteBroadCastCoreInstance() {
        return OppoRegisteBroadCastCoreDartsInnerInstance.instance;
    }

    private static class OppoSubscribeCoreImplDartsInnerInstance {
        private static final OppoSubscribeCoreImpl instance = new OppoSubscribeCoreImpl();
    }
    public static OppoSubscribeCoreImpl getOppoSubscribeCoreImplInstance() {
        return OppoSubscribeCoreImplDartsInnerInstance.instance;
    }

    private static class OppoSubscribeBroadcastCoreImplDartsInnerInstance {
        private static final OppoSubscribeBroadcastCoreImpl instance = new OppoSubscribeBroadcastCoreImpl();
    }
    public static OppoSubscribeBroadcastCoreImpl getOppoSubscribeBroadcastCoreImplInstance() {
        return OppoSubscribeBroadcastCoreImplDartsInnerInstance.instance;
    }

    private static class OppoChannelControllerCoreImplDartsInnerInstance {
        private static final OppoChannelControllerCoreImpl instance = new OppoChannelControllerCoreImpl();
    }
    public static OppoChannelControllerCoreImpl getOppoChannelControllerCoreImplInstance() {
        return OppoChannelControllerCoreImplDartsInnerInstance.instance;
    }

    private static class OppoProfileImplDartsInnerInstance {
        private static final OppoProfileImpl instance = new OppoProfileImpl();
    }
    public static OppoProfileImpl getOppoProfileImplInstance() {
        return OppoProfileImplDartsInnerInstance.instance;
    }

    private static class OppoLiveCoreImplDartsInnerInstance {
        private static final OppoLiveCoreImpl instance = new OppoLiveCoreImpl();
    }
    public static OppoLiveCoreImpl getOppoLiveCoreImplInstance() {
        return OppoLiveCoreImplDartsInnerInstance.instance;
    }

    private static class MwslControllerCoreImplDartsInnerInstance {
        private static final MwslControllerCoreImpl instance = new MwslControllerCoreImpl();
    }
    public static MwslControllerCoreImpl getMwslControllerCoreImplInstance() {
        return MwslControllerCoreImplDartsInnerInstance.instance;
    }

    private static class UserPrivilegeCoreImplDartsInnerInstance {
        private static final UserPrivilegeCoreImpl instance = new UserPrivilegeCoreImpl();
    }
    public static UserPrivilegeCoreImpl getUserPrivilegeCoreImplInstance() {
        return UserPrivilegeCoreImplDartsInnerInstance.instance;
    }

    private static class OPGiftCoreImplDartsInnerInstance {
        private static final OPGiftCoreImpl instance = new OPGiftCoreImpl();
    }
    public static OPGiftCoreImpl getOPGiftCoreImplInstance() {
        return OPGiftCoreImplDartsInnerInstance.instance;
    }

    private static class OppoPublicChatBroadcastCoreImplDartsInnerInstance {
        private static final OppoPublicChatBroadcastCoreImpl instance = new OppoPublicChatBroadcastCoreImpl();
    }
    public static OppoPublicChatBroadcastCoreImpl getOppoPublicChatBroadcastCoreImplInstance() {
        return OppoPublicChatBroadcastCoreImplDartsInnerInstance.instance;
    }
 }
