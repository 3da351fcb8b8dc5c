package unnamed;

import com.zaldevex.agricultural.mobile.entity.MemberGroup;

import java.util.List;

public interface MemberGroupContract {
    /**
     * Callbacks for the member group list screen. showGroup refers to one group by its position.
     */
    interface MemberGroupListView extends MvpView{
        public void showGroupList(int requestType, List<MemberGroup> groupList);

        public void showGroup(MemberGroup memberGroup, int position);
    }
}
