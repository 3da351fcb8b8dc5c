/*
 * Declares the callbacks that a supplier category edit screen receives after a status change, a
 * create or an update.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.SupplierCategory;

public interface SupplierCategoryEditContract {

    interface View extends MvpView {

        void showCategoryStatus(SupplierCategory category);

        void onCreateSuccess();

        void onUpdateSuccess();

    }
}
