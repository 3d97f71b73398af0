// Stand-in for the host app's keep-from-obfuscation marker annotation.
package com.yy.mobile.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DontProguardClass {
}
