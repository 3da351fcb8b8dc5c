package unnamed;

import com.zaldevex.agricultural.mobile.entity.MemberInfo;

import java.util.List;

public interface MemberContract {
    /**
     * Callbacks for the member list screen. showMemberDeleted removes one member at its position.
     */
    interface MemberListView extends MvpView {
        public void showMemberList(int page, List<MemberInfo> memberInfoList);

        public void showMemberDeleted(MemberInfo memberInfo, int position);
    }
}
