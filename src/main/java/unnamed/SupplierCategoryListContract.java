/*
 * Declares the callbacks through which a supplier category list screen gets one page of categories
 * and learns that a category was removed.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.SupplierCategory;

import java.util.List;

public interface SupplierCategoryListContract {

    interface View extends MvpView {

        /***
         * 显示供应商类别数据
         */
        void showCategories(int page, List<SupplierCategory> data);

        /**
         * 供应商类别删除
         */
        void showCategoryDeleted(SupplierCategory category, int position);

    }
}
