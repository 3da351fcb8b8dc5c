/*
 * Declares how a supplier list screen receives one page of suppliers and learns that a supplier at
 * a given position was deleted.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.Supplier;

import java.util.List;

public interface SupplierListContract {

    interface View extends MvpView {

        /***
         * 显示供应商公司数据
         */
        void showSuppliers(int page, List<Supplier> data);

        /**
         * 供应商公司 删除
         */
        void showSupplierDeleted(Supplier supplier, int position);

    }
}
