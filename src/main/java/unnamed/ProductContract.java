/*
 * View callbacks a product screen implements: paged SKU products with their page number, search
 * results, and product categories.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.ProductCategory;
import com.zaldevex.agricultural.mobile.entity.SkuProd;

import java.util.List;

public interface ProductContract {
    interface ProductContractView extends MvpView {
        void showSkuProds(int page, List<SkuProd> prods);

        void showSearchResults(List<SkuProd> results);

        void showCategories(List<ProductCategory> categories);
    }
}
