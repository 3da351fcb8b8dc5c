/*
 * Declares the calls OrderInfoPresenter makes on its view for order details, printing, refunds and
 * account clearing. Toasts, errors and loading come from MvpView.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.http.PrintInfo;
import com.zaldevex.agricultural.mobile.entity.http.resp.OrderDetail;

public interface OrderInfoContract {
    interface OrderInfoView extends MvpView {
        /**
         * Called only when the server returns status 1011. Failures reach the view as toasts or
         * errors instead.
         */
        void showOrderDetail(OrderDetail orderDetail);

        void showPrintInfo(PrintInfo printInfo);

        void onRefundSuccess();

        void onClearAccountSuccess();
    }
}
