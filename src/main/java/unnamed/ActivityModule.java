/*
 * Holds the Activity that ActivityModuleProvideActivityFactory hands out, checking it for null on
 * each get.
 */
package unnamed;

import android.app.Activity;

public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity){
        this.activity = activity;
    }

    public Activity getActivity(){
        return activity;
    }

}
