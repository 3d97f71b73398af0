// Stand-in for the router's generated injector of @Autowired fields.
package com.yy.mobile.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
