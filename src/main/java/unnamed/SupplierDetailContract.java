/*
 * Declares what a supplier detail screen is shown: a single supplier, the category list to choose
 * from, and notices that a create or update succeeded.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.Supplier;
import com.zaldevex.agricultural.mobile.entity.SupplierCategory;

import java.util.List;

public interface SupplierDetailContract {

    interface View extends MvpView {

        /**
         * 显示供应商信息
         */
        void showSupplier(Supplier supplier);

        /**
         * 显示供应商类别数据
         */
        void showCategories(List<SupplierCategory> list);

        void onCreateSuccess();

        void onUpdateSuccess();
    }
}
