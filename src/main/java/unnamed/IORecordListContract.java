/*
 * Declares the view callbacks for delivering a page of records and reporting a confirmed or
 * deleted record at its index.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.WmsIOBound;

import java.util.List;

public interface IORecordListContract {
    interface IORecordListView extends MvpView {
        void showRecords(int pageNo, List<WmsIOBound> records);

        void showConfirmed(WmsIOBound record, int idx);

        void showDeleted(WmsIOBound record, int idx);
    }
}
