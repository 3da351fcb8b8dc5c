/*
 * Declares view callbacks for product lookups: one for a single match, one for several matches.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.AgriculturalProduct;

import java.util.List;

public interface ProductQueryContract {
    interface ProductQueryView extends MvpView {
        // 查询到一个product
        void onProductLoaded(AgriculturalProduct product);

        // 查询到多个product
        void onProductsLoaded(List<AgriculturalProduct> products);

    }
}
