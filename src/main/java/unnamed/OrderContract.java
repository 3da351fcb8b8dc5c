package unnamed;

import com.zaldevex.agricultural.mobile.entity.OrderInfo;

import java.util.List;

/**
 * Screen contract for the order list: show a page, end pull-to-refresh, end load-more.
 */
public interface OrderContract {

    interface OrderView extends MvpView {

        void showOrders(List<OrderInfo> orderInfos, int pageNum);

        void hidePullDownRefresh();

        void finishLoadMore();
    }
}
