// Stand-in for the host router: records the paths it is asked to open (opens nothing) and runs $$ARouter$$Autowired syringes.
package com.yy.mobile.android.arouter.launcher;

import android.content.Context;
import android.net.Uri;

import com.yy.mobile.android.arouter.facade.template.ISyringe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private final List<String> openedPaths = new CopyOnWriteArrayList<>();

    public final class Postcard {
        private final String path;

        Postcard(String path) {
            this.path = path;
        }

        public Object navigation(Context context) {
            openedPaths.add(path);
            return null;
        }
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri.toString());
    }

    public <T> T navigation(Class<T> service) {
        return null;
    }

    public void inject(Object target) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                ((ISyringe) Class.forName(c.getName() + "$$ARouter$$Autowired", true, c.getClassLoader())
                        .getDeclaredConstructor().newInstance()).inject(target);
                return;
            } catch (ClassNotFoundException e) {
                // no syringe for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // Test hook: the last path opened, or null.
    public String getLastPath() {
        return openedPaths.isEmpty() ? null : openedPaths.get(openedPaths.size() - 1);
    }
}
