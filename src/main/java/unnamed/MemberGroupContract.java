package unnamed;

import com.zaldevex.agricultural.mobile.entity.MemberGroup;

import java.util.List;

public interface MemberGroupContract {
    /**
     * Callbacks for the member group list screen. showGroupDeleted removes one group at its position.
     */
    interface MemberGroupListView extends MvpView{
        public void showGroupList(int page, List<MemberGroup> groupList);

        public void showGroupDeleted(MemberGroup memberGroup, int position);
    }
}
