/*
 * Declares the view callbacks for a page of warehouse warnings, tagged with its page number, and
 * for the warehouse list.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.Warehouse;
import com.zaldevex.agricultural.mobile.entity.http.resp.WarehouseWarningResp;

import java.util.List;

public interface WarningContract {
    interface WarningView extends MvpView {
        void showWarnings(int pageNo, List<WarehouseWarningResp> warnings);

        void showWarehouses(List<Warehouse> warehouses);
    }
}
