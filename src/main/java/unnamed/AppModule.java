/*
 * Supplies the Context, the App and a DelegatingApi wrapping an ApiService. getApp throws
 * ClassCastException unless the application context is an App.
 */
package unnamed;

import android.content.Context;

import com.zaldevex.agricultural.mobile.App;

public class AppModule {

    private Context context;

    public AppModule(Context context){
        this.context = context;
    }

    Context getContext(){
        return context;
    }

    App getApp(){
        return (App) context.getApplicationContext();
    }

    DelegatingApi provideAppService(ApiService service){
        return new DelegatingApi(service);
    }
}
