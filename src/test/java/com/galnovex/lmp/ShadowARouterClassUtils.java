/*
 * Answers ARouter's request for the class names in a package by scanning the test class path
 * instead of dex files. Robolectric calls this method in place of the library's ClassUtils method.
 * Both directory and jar roots are read, and only classes directly inside the package are
 * collected.
 */
package com.galnovex.lmp;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ARouter's dex scan replaced by a class-path scan (robolectric.properties). */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowARouterClassUtils {
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName)
            throws IOException, URISyntaxException {
        Set<String> names = new HashSet<>();
        String dir = packageName.replace('.', '/');
        // getResources gives one URL per class-path root that holds the package directory, so
        // classes spread over several output folders and jars are all gathered; the set drops
        // duplicates.
        Enumeration<URL> urls = ShadowARouterClassUtils.class.getClassLoader().getResources(dir);
        for (URL url : Collections.list(urls)) {
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.toURI()).listFiles();
                // listFiles returns null when the path cannot be listed; that root then adds
                // nothing.
                for (File f : files == null ? new File[0] : files) {
                    if (f.getName().endsWith(".class")) names.add(packageName + "." + f.getName().replace(".class", ""));
                }
            } else if ("jar".equals(url.getProtocol())) {
                for (JarEntry e : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                    String n = e.getName();
                    // The check for a further '/' after dir keeps subpackages out: for dir com/x,
                    // com/x/A.class is kept but com/x/y/B.class is not.
                    if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
                        // Dropping the last 6 characters removes ".class", and the slashes become
                        // dots, so com/x/A.class yields com.x.A.
                        names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }
}
