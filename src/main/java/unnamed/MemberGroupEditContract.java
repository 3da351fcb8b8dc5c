/*
 * Callbacks for showing one member group, signalling a group error, and confirming a completed
 * save.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.MemberGroup;

public interface MemberGroupEditContract {
    interface MemberGroupEditView extends MvpView {
        void onGroupError();
        void showGroup(MemberGroup memberGroup);

        void onSaveSuccess();
    }
}
