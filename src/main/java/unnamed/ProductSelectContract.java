/*
 * Declares the view callbacks for product selection: a page of SkuProd results tagged with its
 * page number, one category, or a category list.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.ProductCategory;
import com.zaldevex.agricultural.mobile.entity.SkuProd;

import java.util.List;

public interface ProductSelectContract {
    interface ProductSelectView extends MvpView {
        void showProducts(int pageNo, List<SkuProd> products);

        void showCategory(ProductCategory category);

        void showCategories(List<ProductCategory> categories);
    }
}
