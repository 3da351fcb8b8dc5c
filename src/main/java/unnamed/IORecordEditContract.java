/*
 * Declares the callbacks an edit view for a WmsIOBound record implements, so IORecordEditPresenter
 * can push the loaded record and pick lists and report a finished create or update.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.SkuProd;
import com.zaldevex.agricultural.mobile.entity.Supplier;
import com.zaldevex.agricultural.mobile.entity.Warehouse;
import com.zaldevex.agricultural.mobile.entity.WmsIOBound;

import java.util.List;

public interface IORecordEditContract {
    interface IORecordEditView extends MvpView {
        void showRecord(WmsIOBound record);

        void showWarehouses(List<Warehouse> warehouses);

        void showSuppliers(List<Supplier> suppliers);

        void showProducts(List<SkuProd> products);

        void onRecordCreated();

        void onRecordUpdated();
    }
}
