/*
 * Callbacks MemberPresenter drives: showMember and showGroups deliver loaded data; onUploadSuccess
 * and onUpdateSuccess follow an accepted add or update.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.MemberGroup;
import com.zaldevex.agricultural.mobile.entity.MemberInfo;

import java.util.List;

public interface MemberEditContract {
    interface MemberEditView extends MvpView {
        void showMember(MemberInfo member);

        void showGroups(List<MemberGroup> groups);

        void onUploadSuccess();

        void onUpdateSuccess();
    }
}
