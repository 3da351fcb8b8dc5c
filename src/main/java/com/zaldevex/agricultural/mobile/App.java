/*
 * Application entry point that keeps a static handle to itself and builds the app-wide dependency
 * component once at startup, which screens later reach through getInstance().getAppComponent().
 */
package com.zaldevex.agricultural.mobile;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import unnamed.ApiProvider;
import unnamed.AppComponent;
import unnamed.AppModule;
import unnamed.HttpModule;

public class App extends Application {
    private static App instance;
    private ApiProvider appComponent;

    /**
     * Returns null until onCreate has run, so createComponent in the base screens needs the
     * Application to have started.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        appComponent = AppComponent.newBuilder().appModule(new AppModule(this)).httpModule(new HttpModule()).build();
    }

    public ApiProvider getAppComponent() {
        return appComponent;
    }
}
