/*
 * Declares the callback a sales report screen gets once statistics have loaded.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.http.resp.OrderStatisticsResp;

public interface OrderStatisticsContract {
    interface OrderStatisticsView extends MvpView {
        void onStatisticsLoaded(OrderStatisticsResp statistics);
    }
}
