package unnamed;

import com.zaldevex.agricultural.mobile.entity.OrderInfo;

import java.util.List;

/**
 * Screen contract for the order list: show a page, empty the list before a refresh, end the refresh.
 */
public interface OrderContract {

    interface OrderView extends MvpView {

        void showOrders(List<OrderInfo> orderInfos, int pageNum);

        void clearOrders();

        void finishRefresh();
    }
}
