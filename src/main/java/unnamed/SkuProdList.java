/*
 * Wraps the given SkuProd list, and getSkuProds returns that same reference; nothing is copied.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.SkuProd;

import java.util.List;

public class SkuProdList{
    private List<SkuProd> skuProds;


    public SkuProdList(List<SkuProd> skuProds) {
        this.skuProds = skuProds;
    }

    public List<SkuProd> getSkuProds() {
        return skuProds;
    }

}
