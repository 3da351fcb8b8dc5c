package unnamed;

import com.zaldevex.agricultural.mobile.entity.MemberInfo;

import java.util.List;

public interface MemberContract {
    /**
     * Callbacks for the member list screen. showMember refers to one member by its position.
     */
    interface MemberListView extends MvpView {
        public void showMemberList(int requestType, List<MemberInfo> memberInfoList);

        public void showMember(MemberInfo memberInfo, int position);
    }
}
