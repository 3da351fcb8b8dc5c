/*
 * Declares the callback a view implements to display office data.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.Office;

public interface OfficeContract {
    interface OfficeView extends  MvpView{
        void showOffice(Office office);

    }
}
