// Stand-in for the host app's server environment setting; the shipped app runs against Product.
package com.yymobile.core;

public enum EnvUriSetting {
    Product, Test;

    public static EnvUriSetting getUriSetting() { return Product; }
}
