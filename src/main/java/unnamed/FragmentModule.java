/*
 * Carries a support-library Fragment; FragmentComponentBuilder.build requires one to be set.
 */
package unnamed;

import android.support.v4.app.Fragment;

public class FragmentModule {

    private Fragment fragment;

    public FragmentModule(Fragment fragment){
        this.fragment = fragment;
    }

}
