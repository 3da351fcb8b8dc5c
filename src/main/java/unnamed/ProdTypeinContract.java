/*
 * Declares the view side of the product-entry screen. ProdTypeinPresenter calls these methods to
 * display one product, a list of products, units or categories, or a saved result.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.AgriculturalProduct;
import com.zaldevex.agricultural.mobile.entity.ProdUnit;
import com.zaldevex.agricultural.mobile.entity.ProductCategory;

import java.util.List;

public interface ProdTypeinContract {

	/**
	 * Adds screen-specific callbacks on top of the MvpView methods that the presenter also calls,
	 * such as showLoading, showToast, hideLoading and showError.
	 */
	interface ProdTypeinView extends MvpView {

		void showProduct(AgriculturalProduct product);

		void showProducts(List<AgriculturalProduct> products);

		void showUnits(List<ProdUnit> units);

		void showCategories(List<ProductCategory> categories);

		void showSaveSuccess();
	}


}
