/*
 * Declares a view that gets office data and order statistics through two separate callbacks.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.Office;
import com.zaldevex.agricultural.mobile.entity.http.resp.OrderStatisticsResp;

/**
 * 营业统计
 */
public interface OfficeStatisticsContract {
    interface OfficeStatisticsView extends MvpView {
        void showOffice(Office office);

        void showOrderStatistics(OrderStatisticsResp orderStatistics);
    }
}
