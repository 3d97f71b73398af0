// Stand-in for the host app's ent ("live server") core: requests go as bytes to the responder the run set for their class; broadcasts are the bytes the run pushes.
package com.yymobile.core.host;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yymobile.core.ent.EntError;
import com.yymobile.core.ent.IEntCore;
import com.yymobile.core.ent.protos.IEntProtocol;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class HostEntCore implements IEntCore {
    private final Map<Class<?>, Function<byte[], byte[]>> responders = new ConcurrentHashMap<>();
    // One server link for the process: the plug-in's cores live as long as the process and keep their registrations.
    private static final Subject<IEntProtocol> broadcasts = PublishSubject.<IEntProtocol>create().toSerialized();

    public void setResponder(Class<? extends IEntProtocol> reqClass, Function<byte[], byte[]> responder) {
        responders.put(reqClass, responder);
    }

    public void push(Class<? extends IEntProtocol> cls, byte[] bytes) {
        IEntProtocol protocol = decode(cls, bytes);
        broadcasts.onNext(protocol);
        RxBus.getDefault().post(new IEntClient_onReceive_EventArgs(protocol));
    }

    @Override
    public <T extends IEntProtocol> Single<T> sendAsSingle(Class<T> rspClass, IEntProtocol req) {
        return Single.fromCallable(() -> {
            Function<byte[], byte[]> responder = responders.get(req.getClass());
            if (responder == null) throw new EntError("no responder for " + req.getClass().getName());
            byte[] answer = responder.apply(encode(req));
            if (answer == null) throw new EntError("no answer to " + req.getClass().getName());
            return decode(rspClass, answer);
        });
    }

    @Override
    public void sendEntRequest(IEntProtocol req) {
        Function<byte[], byte[]> responder = responders.get(req.getClass());
        if (responder != null) responder.apply(encode(req));
    }

    @Override
    public <T extends IEntProtocol> Flowable<T> registerBroadcast(Class<T> cls) {
        return broadcasts.ofType(cls).toFlowable(BackpressureStrategy.BUFFER);
    }

    private static byte[] encode(IEntProtocol req) {
        ByteString bs = new ByteString();
        req.toString(bs);
        return bs.getBytes();
    }

    private static <T extends IEntProtocol> T decode(Class<T> cls, byte[] bytes) {
        try {
            T protocol = cls.getDeclaredConstructor().newInstance();
            protocol.unString(new ByteString(bytes));
            return protocol;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }
}
