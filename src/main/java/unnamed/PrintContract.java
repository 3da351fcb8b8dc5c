package unnamed;

import com.zaldevex.agricultural.mobile.entity.MemberInfo;
import com.zaldevex.agricultural.mobile.entity.http.PrintInfo;

/**
 * View callbacks for printing: member details, print data, the placed order with its pay type,
 * and completion.
 */
public interface PrintContract {

    interface PrintContractView extends MvpView {
        void showMemberInfo(MemberInfo member);

        void showPrintInfo(PrintInfo printInfo);

        void showResult(String orderNo, String payType);

        void finishPrint();
    }
}
