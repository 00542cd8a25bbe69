// Stand-in for the app's backend servers: one area's endpoints.
package com.app.sugarcosmetics.stubserver;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An area's endpoints. Put each implementation (public, with a no-argument constructor) in package
 * {@code com.app.sugarcosmetics.stubserver.routes}; every server start makes a new instance and
 * calls {@link #register}, so state kept in fields lives as long as that server.
 */
public interface Routes {

    void register(StubServer server);

    String PACKAGE = "com.app.sugarcosmetics.stubserver.routes";

    static List<Routes> discover() {
        List<Routes> found = new ArrayList<>();
        try {
            URL dir = Routes.class.getClassLoader().getResource(PACKAGE.replace('.', '/'));
            if (dir == null || !"file".equals(dir.getProtocol())) return found;
            String[] names = new File(URLDecoder.decode(dir.getPath(), StandardCharsets.UTF_8)).list();
            if (names == null) return found;
            Arrays.sort(names);
            for (String name : names) {
                if (!name.endsWith(".class") || name.contains("$")) continue;
                Class<?> c = Class.forName(PACKAGE + "." + name.substring(0, name.length() - 6));
                if (Routes.class.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())) {
                    found.add((Routes) c.getDeclaredConstructor().newInstance());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
