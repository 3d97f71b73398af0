// Stand-in for the router's object serialization service (the host provides none).
package com.yy.mobile.android.arouter.facade.service;

public interface SerializationService {
}
