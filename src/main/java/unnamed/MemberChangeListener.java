package unnamed;

import com.zaldevex.agricultural.mobile.entity.MemberInfo;

/**
 * Notified with the list position and the member when a member row is tapped or long-pressed.
 */
public interface MemberChangeListener
{
    void onMemberLongClick(int position, MemberInfo member);
    
    void onMemberClick(int position, MemberInfo member);
}
