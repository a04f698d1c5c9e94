/*
 * Describes a privacy group by id, name, state and member list, plus a selection flag kept only in
 * this object. Unlike HabitInfo or PushMessage, it does not implement Serializable.
 */
package cn.evrito.formhabits.bean;

import java.util.List;

public class PrivacyGroup {
    private String privacyGroupId;
    private String privacyGroupName;
    private List<String> groupMembers;
    private String privacyGroupState;

    public String getPrivacyGroupState() {
        return privacyGroupState;
    }

    public void setPrivacyGroupState(String privacyGroupState) {
        this.privacyGroupState = privacyGroupState;
    }

    /**
     * Starts false on every new instance and changes only through setIsSelect.
     */
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getPrivacyGroupName() {
        return privacyGroupName;
    }

    public void setPrivacyGroupName(String privacyGroupName) {
        this.privacyGroupName = privacyGroupName;
    }

    public String getPrivacyGroupId() {
        return privacyGroupId;
    }

    public void setPrivacyGroupId(String privacyGroupId) {
        this.privacyGroupId = privacyGroupId;
    }

    public List<String> getGroupMembers() {
        return groupMembers;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getGroupMembers; null is accepted as is.
     */
    public void setGroupMembers(List<String> groupMembers) {
        this.groupMembers = groupMembers;
    }
}
