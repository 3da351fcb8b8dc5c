package unnamed;

import com.zaldevex.agricultural.mobile.entity.ProductCategory;
import com.zaldevex.agricultural.mobile.entity.Warehouse;
import com.zaldevex.agricultural.mobile.entity.http.resp.WmsDetailsResp;

import java.util.List;

public interface WarehouseContract {
    interface WarehouseView extends MvpView {
        void showWarehouses(List<Warehouse> warehouses);

        /**
         * Unlike the two list-only callbacks, the details arrive with their page number alongside
         * the list.
         */
        void showWmsDetails(int page, List<WmsDetailsResp> respList);

        void showProductCategories(List<ProductCategory> productCategories);
    }
}
