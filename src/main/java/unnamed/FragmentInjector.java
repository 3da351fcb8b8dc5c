/*
 * Declares one injection method per fragment; FragmentComponent implements each by running that
 * fragment's members injector.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.business.main.fragment.ManageFragment;
import com.zaldevex.agricultural.mobile.business.main.fragment.MineFragment;
import com.zaldevex.agricultural.mobile.business.main.fragment.WarehouseFragment;

public interface FragmentInjector {
    void injectManageFragment(ManageFragment fragment);
    void injectWarehouseFragment(WarehouseFragment fragment);
    void injectMineFragment(MineFragment fragment);
}
