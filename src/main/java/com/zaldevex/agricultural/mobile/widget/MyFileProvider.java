/*
 * Subclasses the support library FileProvider, adding and overriding nothing.
 */
package com.zaldevex.agricultural.mobile.widget;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
