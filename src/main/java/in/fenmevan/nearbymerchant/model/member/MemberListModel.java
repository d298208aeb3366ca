/*
 * Holds the member rows of one page together with the overdue flag and note; the rows are read
 * through getViewModels although they are stored through setMemberModels.
 */
package in.fenmevan.nearbymerchant.model.member;

import java.util.List;

/**
 * One page of the member list with the member service's overdue warning, as MemberModelMapper
 * builds it.
 */
public class MemberListModel {
    /**
     * Set apart from overdueNote; nothing here ties the flag and the note together.
     */
    private boolean overdueWarn;
    private String overdueNote;
    private List<MemberModel> memberModels;

    public boolean isOverdueWarn() {
        return overdueWarn;
    }

    public void setOverdueWarn(boolean overdueWarn) {
        this.overdueWarn = overdueWarn;
    }

    public String getOverdueNote() {
        return overdueNote;
    }

    public void setOverdueNote(String overdueNote) {
        this.overdueNote = overdueNote;
    }

    /**
     * The rows of the page: the members set by setMemberModels.
     */
    public List<MemberModel> getViewModels() {
        return memberModels;
    }

    public void setMemberModels(List<MemberModel> memberModels) {
        this.memberModels = memberModels;
    }
}
