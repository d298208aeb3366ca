/*
 * Wraps one page's list of activity rows. Each MemberActHistoryModel holds already formatted
 * strings, which the list shows as they are. The list field stays null until it is set, so a page
 * that is never filled gives null rather than an empty list.
 */
package in.fenmevan.nearbymerchant.model.member;

import java.util.List;

/**
 * One page of the shop's points activities as the history list shows them.
 */
public class MemberActListHistoryModel {
    private List<MemberActHistoryModel> actHistoryModels;

    public List<MemberActHistoryModel> getActHistoryModels() {
        return actHistoryModels;
    }

    public void setActHistoryModels(List<MemberActHistoryModel> actHistoryModels) {
        this.actHistoryModels = actHistoryModels;
    }

    /**
     * One activity: its days, condition, gift, state and what its members did.
     */
    public static class MemberActHistoryModel {
        private String duration;
        private String condition;
        private String gift;
        /**
         * The status is kept as text here, unlike MemberCardModel's int actStatus.
         */
        private String status;
        /**
         * Holds the members' results as one text rather than as separate numbers.
         */
        private String figures;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFigures() {
            return figures;
        }

        public void setFigures(String figures) {
            this.figures = figures;
        }
    }
}
