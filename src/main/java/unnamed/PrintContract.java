package unnamed;

import com.zaldevex.agricultural.mobile.entity.MemberInfo;
import com.zaldevex.agricultural.mobile.entity.http.PrintInfo;

/**
 * View callbacks for printing: member details, print data, a status with a message, and
 * completion.
 */
public interface PrintContract {

    interface PrintContractView extends MvpView {
        void showMemberInfo(MemberInfo member);

        void showPrintInfo(PrintInfo printInfo);

        void showResult(String status, String msg);

        void finishPrint();
    }
}
