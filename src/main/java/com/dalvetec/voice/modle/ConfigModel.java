/*
 * Holds the server configuration as typed properties, bound by fastjson from the data object that
 * RequestConfig fetches. Each JSON key maps to the property whose getter and setter carry the
 * matching name, so renaming an accessor breaks the binding for that key. getInitData is the
 * shared entry point and returns RequestConfig's current instance, an empty model until a fetch
 * succeeds. Nested values arrive as one AppH5Bean object and a list of BlackTime entries.
 */
package com.dalvetec.voice.modle;

import com.dalvetec.voice.manage.RequestConfig;
import java.util.List;

public class ConfigModel {
    /**
     * String properties stay null when their key is missing, so callers must handle null.
     */
    private String currency;
    private String groupId;
    private String newBitGuideUrl;
    /**
     * Null when data has no app_h5 object; check it before reading any address from it.
     */
    private AppH5Bean app_h5;
    /**
     * Each element is bound as a BlackTime with an id and a title; the list is null when the key
     * is missing.
     */
    private List<BlackTime> ban_seal;
    private String bogokj_beauty_sdk_key;
    private String currency_name;
    private String member_contact_information;
    /**
     * These int switches default to 0 when absent, so a missing key reads the same as an explicit
     * 0.
     */
    private int open_login_qq;
    private int open_login_wx;
    private String registration_tips;
    private int star_field_coin;
    private String system_message;
    private String vip_avatar;
    /**
     * Read as an int; 0 when the key is absent.
     */
    private int virtual_coin_id;

    // 启动时由 RequestConfig 拉取的 /app_api/config
    public static ConfigModel getInitData() {
        // The result can change between calls: after a successful fetch this returns a new object,
        // not the one returned earlier.
        return RequestConfig.getConfigObj();
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getNewBitGuideUrl() {
        return newBitGuideUrl;
    }

    public void setNewBitGuideUrl(String newBitGuideUrl) {
        this.newBitGuideUrl = newBitGuideUrl;
    }

    /**
     * Returns the nested object itself, so changes through its setters affect the shared config.
     */
    public AppH5Bean getApp_h5() {
        return app_h5;
    }

    public void setApp_h5(AppH5Bean app_h5) {
        this.app_h5 = app_h5;
    }

    /**
     * Returns the stored list, not a copy; changing it changes the shared config.
     */
    public List<BlackTime> getBan_seal() {
        return ban_seal;
    }

    public void setBan_seal(List<BlackTime> ban_seal) {
        this.ban_seal = ban_seal;
    }

    public String getBogokj_beauty_sdk_key() {
        return bogokj_beauty_sdk_key;
    }

    public void setBogokj_beauty_sdk_key(String bogokj_beauty_sdk_key) {
        this.bogokj_beauty_sdk_key = bogokj_beauty_sdk_key;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    public String getMember_contact_information() {
        return member_contact_information;
    }

    public void setMember_contact_information(String member_contact_information) {
        this.member_contact_information = member_contact_information;
    }

    public int getOpen_login_qq() {
        return open_login_qq;
    }

    public void setOpen_login_qq(int open_login_qq) {
        this.open_login_qq = open_login_qq;
    }

    public int getOpen_login_wx() {
        return open_login_wx;
    }

    public void setOpen_login_wx(int open_login_wx) {
        this.open_login_wx = open_login_wx;
    }

    public String getRegistration_tips() {
        return registration_tips;
    }

    public void setRegistration_tips(String registration_tips) {
        this.registration_tips = registration_tips;
    }

    public int getStar_field_coin() {
        return star_field_coin;
    }

    public void setStar_field_coin(int star_field_coin) {
        this.star_field_coin = star_field_coin;
    }

    public String getSystem_message() {
        return system_message;
    }

    public void setSystem_message(String system_message) {
        this.system_message = system_message;
    }

    public String getVip_avatar() {
        return vip_avatar;
    }

    public void setVip_avatar(String vip_avatar) {
        this.vip_avatar = vip_avatar;
    }

    public int getVirtual_coin_id() {
        return virtual_coin_id;
    }

    public void setVirtual_coin_id(int virtual_coin_id) {
        this.virtual_coin_id = virtual_coin_id;
    }

    /**
     * Every address here is a plain string as sent, null when its key is missing; none is checked
     * as a URL here.
     */
    public static class AppH5Bean {
        private String applyFor_url;
        private String download_url;
        private String exchange_coin;
        private String glamourlist_url;
        private String glamourlistSunday_url;
        private String guard_url;
        private String honorlistSunday_url;
        private String invitation_url;
        private String love_list;
        private String lovers_url;
        private String matchmaker_url;
        private String memberCenter_url;
        private String personal_url;
        private String privacy_agreement_url;
        private String private_clause_url;
        private String recharge_url;
        private String rewardCenterdaySubsidy_url;
        private String service_agreement_url;
        private String share_withdrawal_url;
        private String turntable_url;
        private String user_feedback;
        private String wallet_url;

        public String getApplyFor_url() {
            return applyFor_url;
        }

        public void setApplyFor_url(String applyFor_url) {
            this.applyFor_url = applyFor_url;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getExchange_coin() {
            return exchange_coin;
        }

        public void setExchange_coin(String exchange_coin) {
            this.exchange_coin = exchange_coin;
        }

        public String getGlamourlist_url() {
            return glamourlist_url;
        }

        public void setGlamourlist_url(String glamourlist_url) {
            this.glamourlist_url = glamourlist_url;
        }

        public String getGlamourlistSunday_url() {
            return glamourlistSunday_url;
        }

        public void setGlamourlistSunday_url(String glamourlistSunday_url) {
            this.glamourlistSunday_url = glamourlistSunday_url;
        }

        public String getGuard_url() {
            return guard_url;
        }

        public void setGuard_url(String guard_url) {
            this.guard_url = guard_url;
        }

        public String getHonorlistSunday_url() {
            return honorlistSunday_url;
        }

        public void setHonorlistSunday_url(String honorlistSunday_url) {
            this.honorlistSunday_url = honorlistSunday_url;
        }

        public String getInvitation_url() {
            return invitation_url;
        }

        public void setInvitation_url(String invitation_url) {
            this.invitation_url = invitation_url;
        }

        public String getLove_list() {
            return love_list;
        }

        public void setLove_list(String love_list) {
            this.love_list = love_list;
        }

        public String getLovers_url() {
            return lovers_url;
        }

        public void setLovers_url(String lovers_url) {
            this.lovers_url = lovers_url;
        }

        public String getMatchmaker_url() {
            return matchmaker_url;
        }

        public void setMatchmaker_url(String matchmaker_url) {
            this.matchmaker_url = matchmaker_url;
        }

        public String getMemberCenter_url() {
            return memberCenter_url;
        }

        public void setMemberCenter_url(String memberCenter_url) {
            this.memberCenter_url = memberCenter_url;
        }

        public String getPersonal_url() {
            return personal_url;
        }

        public void setPersonal_url(String personal_url) {
            this.personal_url = personal_url;
        }

        public String getPrivacy_agreement_url() {
            return privacy_agreement_url;
        }

        public void setPrivacy_agreement_url(String privacy_agreement_url) {
            this.privacy_agreement_url = privacy_agreement_url;
        }

        public String getPrivate_clause_url() {
            return private_clause_url;
        }

        public void setPrivate_clause_url(String private_clause_url) {
            this.private_clause_url = private_clause_url;
        }

        public String getRecharge_url() {
            return recharge_url;
        }

        public void setRecharge_url(String recharge_url) {
            this.recharge_url = recharge_url;
        }

        public String getRewardCenterdaySubsidy_url() {
            return rewardCenterdaySubsidy_url;
        }

        public void setRewardCenterdaySubsidy_url(String rewardCenterdaySubsidy_url) {
            this.rewardCenterdaySubsidy_url = rewardCenterdaySubsidy_url;
        }

        public String getService_agreement_url() {
            return service_agreement_url;
        }

        public void setService_agreement_url(String service_agreement_url) {
            this.service_agreement_url = service_agreement_url;
        }

        public String getShare_withdrawal_url() {
            return share_withdrawal_url;
        }

        public void setShare_withdrawal_url(String share_withdrawal_url) {
            this.share_withdrawal_url = share_withdrawal_url;
        }

        public String getTurntable_url() {
            return turntable_url;
        }

        public void setTurntable_url(String turntable_url) {
            this.turntable_url = turntable_url;
        }

        public String getUser_feedback() {
            return user_feedback;
        }

        public void setUser_feedback(String user_feedback) {
            this.user_feedback = user_feedback;
        }

        public String getWallet_url() {
            return wallet_url;
        }

        public void setWallet_url(String wallet_url) {
            this.wallet_url = wallet_url;
        }
    }
}
