// Stand-in for the host app's ent ("live server") core interface.
package com.yymobile.core.ent;

import com.yymobile.core.ent.protos.IEntProtocol;

import io.reactivex.Flowable;
import io.reactivex.Single;

public interface IEntCore {
    <T extends IEntProtocol> Single<T> sendAsSingle(Class<T> rspClass, IEntProtocol req);

    void sendEntRequest(IEntProtocol req);

    <T extends IEntProtocol> Flowable<T> registerBroadcast(Class<T> cls);
}
