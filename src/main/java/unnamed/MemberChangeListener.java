package unnamed;

import com.zaldevex.agricultural.mobile.entity.MemberInfo;

/**
 * Notified with the list position and the member after a member is removed or added.
 */
public interface MemberChangeListener
{
    void onMemberRemoved(int position, MemberInfo member);
    
    void onMemberAdded(int position, MemberInfo member);
}
