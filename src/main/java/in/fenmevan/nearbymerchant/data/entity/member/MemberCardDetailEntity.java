package in.fenmevan.nearbymerchant.data.entity.member;

/**
 * The shop's member card with its current points activity. Amounts are in fen, times are
 * "yyyy-MM-dd HH:mm:ss".
 */
public class MemberCardDetailEntity {

    private ActvInfoEntity actv_info;
    private String now;

    public ActvInfoEntity getActv_info() {
        return actv_info;
    }

    public String getNow() {
        return now;
    }

    public static class ActvInfoEntity {
        private int obtain_amt;
        private int goods_amt;
        private String goods_name;
        private String start_time;
        private String expire_time;
        private String exchange_pt;
        private String obtain_limit;

        public int getObtain_amt() {
            return obtain_amt;
        }

        public int getGoods_amt() {
            return goods_amt;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getExchange_pt() {
            return exchange_pt;
        }

        public String getObtain_limit() {
            return obtain_limit;
        }
    }
}
